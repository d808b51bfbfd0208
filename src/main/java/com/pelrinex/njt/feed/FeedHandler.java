package com.pelrinex.njt.feed;

/**
 * Each text slice goes to onText first, then to onTitle or onDescription by the tag it sits in.
 */
public interface FeedHandler {
	//Called when an RSS tag is encountered
	public void onTag(String tag);
	
	//Called when a slice of text is encountered
	public void onText(String text);
	
	//Called when a title is encountered
	public void onTitle(String title);
	
	//Called when a description is encountered
	public void onDescription(String description);
}
