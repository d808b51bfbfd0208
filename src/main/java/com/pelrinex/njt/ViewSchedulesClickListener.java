/*
 * On a click, looks up trains for the line chosen in the spinner and the date key held by
 * MainActivity. It opens RouteList only when the model reports a match. Otherwise it warns with a
 * toast: first if route data has not loaded, then if no routes are found.
 */
package com.pelrinex.njt;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

class ViewSchedulesClickListener implements OnClickListener {
	final ViewSchedules schedules;
	final Activity activity;

	ViewSchedulesClickListener(ViewSchedules vs, Activity act) {
		schedules = vs;
		activity = act;
	}

	public void onClick(View v) {
		// dataLoaded is a static flag on MainActivity, so this check covers all instances and
		// blocks lookups before the route data is in.
		if (!MainActivity.dataLoaded) {
			Toast.makeText(this.activity, "Route data still loading, wait 10 seconds...", Toast.LENGTH_LONG).show();
			return;
		}

		// The spinner's current item is saved on the schedules screen before the search, so it is
		// stored even when no routes match.
		schedules.selectedLine = (String)schedules.linesSpinner.getSelectedItem();
		
		// findTrainsByRoute returns false when nothing matches, and the screen then stays put.
		if (!schedules.model.findTrainsByRoute(schedules.selectedLine, schedules.mainActivity.dateKey)) {
			Toast.makeText(this.activity, "No routes found, check your date!", Toast.LENGTH_LONG).show();
			return;	
		}
		
		Intent intent = new Intent(activity, RouteList.class);
		// 1001 is the request code ViewSchedules receives back when RouteList returns.
		schedules.startActivityForResult(intent, 1001);
	}
}
