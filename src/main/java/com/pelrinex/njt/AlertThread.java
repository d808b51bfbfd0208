package com.pelrinex.njt;

import android.app.Activity;

import com.pelrinex.njt.feed.FeedParser;

/**
 * Fetches rail advisories once a minute while MainActivity is active; the loop ends once the
 * activity is destroyed, and an interruption only wakes it.
 */
class AlertThread extends Thread {
	final MainActivity mainActivity;
	final FeedParser advisoryFetcher;
	final Activity context;
	AlertThread(MainActivity me, FeedParser ft, Activity context) {
		this.mainActivity=me;
		this.advisoryFetcher=ft;
		this.context=context;
	}
	
	public void run() {
		while (mainActivity.alertThread == this) {
			if (mainActivity.active) {
			mainActivity.alertsUpdated = false;
			// The list is cleared before parsing; alertsUpdated then holds the parse result.
			synchronized (mainActivity.advisoryList) {
				mainActivity.advisoryList.items.clear();
				mainActivity.alertsUpdated = advisoryFetcher.parseUrl("http://www.njtransit.com/rss/RailAdvisories_feed.xml");
			}
			Runnable myTask = new AlertUpdateRunnable(this);
			// Adapter changes must happen on the UI thread, so the refresh is posted there.
			context.runOnUiThread(myTask);
			}
			try {
				// One minute
				Thread.sleep(1000*60);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
    
	}
}
