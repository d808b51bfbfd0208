/*
 * Runs on the UI thread after each AlertThread fetch and copies the text of every parsed advisory
 * into alertItems, then refreshes the list; locking advisoryList keeps the fetcher from clearing
 * it mid-copy.
 */
package com.pelrinex.njt;

import com.pelrinex.njt.feed.FeedItem;

class AlertUpdateRunnable implements Runnable {
	final AlertThread t;
	AlertUpdateRunnable(AlertThread m) {
		this.t=m;
	}
	public void run() {
		// If alertsUpdated was set, the advisoryList was updated too
	synchronized (this.t.mainActivity.advisoryList) {	
		if (t.mainActivity.alertsUpdated) {
			t.mainActivity.alertItems.clear();
			for (FeedItem item : t.mainActivity.advisoryList.items) 
				t.mainActivity.alertItems.add(item.text);
			t.mainActivity.alertAdapter.notifyDataSetChanged();
			t.mainActivity.alertsUpdated=false;
		}
	}
	}
}
