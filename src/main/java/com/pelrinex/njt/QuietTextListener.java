package com.pelrinex.njt;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/**
 * Start the QuietText activity, with the big text and the speech
 * 
 * 
 */
class QuietTextListener implements View.OnClickListener {
	final MainActivity mainActivity;
	final Activity context;

	QuietTextListener(MainActivity m, Activity context) {
		mainActivity = m;
		this.context = context;
	}

	public void onClick(View view) {
		Intent quietActivity = new Intent(context, QuietText.class);
		// Opens the quiet-car screen; each launcher in this activity uses its own request code.
		mainActivity.startActivityForResult(quietActivity, 1003);
	}
}
