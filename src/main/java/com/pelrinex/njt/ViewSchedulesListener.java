package com.pelrinex.njt;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/**
 * Launch the activity to view all of the trains on a particular line, for the given date
 * 
 * 
 */
class ViewSchedulesListener implements View.OnClickListener {
	final MainActivity mainActivity;
	final Activity context;

	ViewSchedulesListener(MainActivity m, Activity context) {
		mainActivity = m;
		this.context = context;
	}

	public void onClick(View view) {
		// Opens the line schedule screen, which reads the chosen date from MainActivity's
		// dateString rather than from the intent.
		Intent schedulesActivity=new Intent(context,ViewSchedules.class);
		mainActivity.startActivityForResult(schedulesActivity,1004);
	}
}
