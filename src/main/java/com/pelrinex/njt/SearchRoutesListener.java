/*
 * Runs a trip search from the main screen. It refuses while the schedule is loading or when both
 * stations match, saves the stations as the next defaults, moves an out-of-range date to the
 * schedule's first day, and opens TrainList if planTrip finds routes.
 */
package com.pelrinex.njt;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

/**
 * On the main page, button listener which will find all the routes between
 * origin and destination
 * 
 * 
 */
class SearchRoutesListener implements View.OnClickListener {
	final MainActivity mainActivity;
	final Activity context;

	SearchRoutesListener(MainActivity m, Activity context) {
		super();
		this.mainActivity = m;
		this.context = context;
	}

	public void onClick(View view) {
		if (!MainActivity.dataLoaded) {
			Toast.makeText(context, "Route data still loading, wait 10 seconds...",
					Toast.LENGTH_LONG).show();
			return;
		}
		String fromString = (String) mainActivity.fromSpinner.getSelectedItem();
		String toString = (String) mainActivity.toSpinner.getSelectedItem();
		if (fromString.equals(toString)) {
			Toast.makeText(context,
					"Begin and End stations are the same, you don't need NJ Transit for that!", Toast.LENGTH_LONG)
					.show();
			return;
		}
		SharedPreferences.Editor prefEditor = mainActivity.prefs.edit();
		prefEditor.putString("From", fromString);
		prefEditor.putString("To", toString);
		prefEditor.commit();
		// maxDate is exclusive, so a dateKey equal to maxDate counts as out of range.
		if (mainActivity.dateKey > ((mainActivity.schedule.maxDate - 1))
				|| mainActivity.dateKey < (mainActivity.schedule.minDate)) {
			mainActivity.resetDate(mainActivity.dateKey);
		}
		// A second call, with the flag set to true, is made only when the first call with false
		// returns false; the toast appears only if both calls fail.
		if (!mainActivity.schedule.planTrip(fromString, toString,
				mainActivity.dateKey, false)) {
			if (!mainActivity.schedule.planTrip(fromString, toString,
					mainActivity.dateKey, true)) {
				Toast.makeText(context, "No routes found, check your stations or date!",
						Toast.LENGTH_LONG).show();
				return;
			}
		}
		Intent tripListActivity = new Intent(context, TrainList.class);
		mainActivity.startActivityForResult(tripListActivity, 1001);
	}
}
