/*
 * Holds one feed entry, which FeedCollector builds and keeps newest first.
 */
package com.pelrinex.njt.feed;

public class FeedItem {
	/**
	 * Milliseconds since the epoch, parsed from the date that starts the title.
	 */
	public long time;
	public String text;
}
