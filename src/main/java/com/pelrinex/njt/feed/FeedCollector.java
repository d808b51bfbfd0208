package com.pelrinex.njt.feed;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * Keeps items newest first, dropping duplicates and entries older than the age limit.
 */
public class FeedCollector implements FeedHandler {
	public ArrayList<FeedItem> items;
	String heading;
	Date date;
	long maxAgeMillis;
	
	/**
	 * Titles must begin with a date in this pattern, in English whatever the device's language;
	 * otherwise date stays null and the description is ignored.
	 */
	static SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("MMM dd, yyyy hh:mm:ss aa", Locale.US);
	
	public FeedCollector() {
		items = new ArrayList<FeedItem>();
		// 172800000 ms = 48 hours.
		maxAgeMillis = 172800000;
	}
	
	@Override
	public void onTag(String tag) {
		//Does nothing interesting
	}

	@Override
	public void onText(String text) {
		//Does nothing interesting
	}

	@Override
	public void onTitle(String title) {
		heading = title;
		date = null;
		
		try {
			date = DATE_FORMAT.parse(heading);
		} catch(Exception ex) {}
	}

	@Override
	public void onDescription(String description) {
		
		//The title has no date
		if(date == null)
			return;
		
		//These messages are skipped
		if(description.contains("Printable Timetables")) {
			heading = null;
			return;
		}
		
		long time = date.getTime();
		long now = System.currentTimeMillis();
		
		//The date is bogus or too old to matter
		if(time == 0 || (now - time) > maxAgeMillis) {
			heading = null;
			return;
		}
		
		// heading is cleared once a description is handled, so later descriptions for the same
		// title add nothing.
		if(heading != null) {
			FeedItem item = new FeedItem();
			item.time = time;
			item.text = "<b>" + heading + "</b><br>" + description;
			
			if(items.size() != 0) {
				boolean inserted = false;
				
				for(int i = 0; i < items.size(); i++) {
					//If this item is more recent than the one we're looking at
					if(item.time > items.get(i).time) {
						//Insert this item here and break out of the loop
						//This works because our list is already in most recent first order
						items.add(i, item);
						inserted = true;
						break;
					} else if(item.time == items.get(i).time && item.text.equals(items.get(i).text)) {
						//Ignore the duplicate and stop now
						heading = null;
						return;
					}
				}
				
				//If we never found a slot for this, our item is the oldest.
				//Add this to the bottom of our list.
				if(!inserted) {
					items.add(items.size(), item);
				}
			} else {
				items.add(item);
			}
		}
		
		//Ensure we don't catch stray newlines or text sections
		heading = null;
	}

}
