package com.pelrinex.njt.feed;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;

/**
 * Scans line by line rather than as XML; a tag counts only when its '<' and '>' are on the same
 * line.
 */
public class FeedParser {
	FeedHandler handler = null;
	
	public FeedParser(FeedHandler handler) {
		this.handler = handler;
	}
	
	/**
	 * Returns false only when the URL cannot be opened or the close fails; text is decoded with
	 * the platform default charset.
	 */
	public boolean parseUrl(String url) {
		InputStream urlStream;
		
		try {
			URL u = new URL(url);
			urlStream = u.openStream();
		} catch(Exception ex) {
			System.out.println("Could not open url stream, giving up: " + url);
			return false;
		}
		
		BufferedReader reader = new BufferedReader(
				new InputStreamReader(urlStream));
		
		//The readLine will remove newlines for us so we can deal in
		//per line terms. Text sections may actually contain newlines.
		String line;
		String fragment = null;
		int i;
		int startOfText = 0;
		int startOfTag = 0;
		
		boolean inTitle = false;
		boolean inDesc = false;
		boolean inItem = false;
		
		while(true) {
			//A read error ends the feed like the end of the stream does
			try {
				line = reader.readLine();
			} catch(Exception ex) {
				line = null;
			}
			if(line == null)
				break;
			
			//We can skip blank lines
			if(line.length() < 1)
				continue;
			
			//Get rid of spaces on the edge.
			line = line.trim();
			
			//Look for tags and track them as they appear
			for(i = 0; i < line.length(); i++) {
				char c = line.charAt(i);
				
				//If we hit an opening brace, let's end this section as a text
				//chunk (if it is one) and then prepare to read a new tag.
				if(c == '<') {
					startOfTag = i + 1;
					
					// Text is reported only when a '>' earlier on this line set startOfText and
					// something lies between it and this '<'.
					if(startOfText > 0 && i > 0 && startOfText != i) {
						
						String text = line.substring(startOfText, i);
						if(fragment != null)
							text = fragment + text;
						
						handler.onText(text);
						
						if(inTitle) {
							handler.onTitle(text);
						} else if (inDesc) {
							handler.onDescription(text);
						}
						
					} else if (fragment != null) {
						//Text that ran over from earlier lines ends at this tag
						fragment = join(fragment, line.substring(0, i));
						handler.onText(fragment);
						
						if(inItem) {
							if(inTitle) {
								handler.onTitle(fragment);
							} else if(inDesc) {
								handler.onDescription(fragment);
							}
						}
					}
					
					fragment = null;
					continue;
				} else if(c == '>') {
					
					if(startOfTag != 0) {
						String token = line.substring(startOfTag, i);
						handler.onTag(token);
						if(token.equals("title")) {
							inTitle = true;
							inDesc = false;
						} else if(token.equals("description")) {
							inDesc = true;
							inTitle = false;
						} else {
							// Any other tag, including closing ones such as /title, ends title and
							// description mode; inItem is never cleared.
							inTitle = inDesc = false;
							
							if(token.equals("item"))
								inItem = true;
						}
					}
					
					startOfText = i + 1;
					startOfTag = 0;
				}
			}
			
			//Save some text fragment for the next line
			if(startOfText != 0)
				fragment = line.substring(startOfText);
			else if(fragment != null)
				fragment = join(fragment, line);
			
			//Start of text and tag are relative to the beginning of each new line
			startOfText = 0;
			startOfTag = 0;
		}
		
		try {
			reader.close();
			return true;
		} catch(IOException ex) {
			return false;
		}
	}

	/**
	 * Joins the lines of a text that runs over several lines with a space.
	 */
	static String join(String fragment, String more) {
		if(fragment.length() == 0)
			return more;
		return more.length() == 0 ? fragment : fragment + " " + more;
	}
}
