package com.pelrinex.njt;

import android.view.View;

/**
 * Button listener which swaps current origin and destination selection on the
 * main page
 * 
 * 
 */
class SwapStationsListener implements View.OnClickListener {
	final MainActivity mainActivity;

	SwapStationsListener(MainActivity m) {
		mainActivity = m;
	}

	public void onClick(View view) {
		// Positions are swapped directly, which works because both spinners list the same sorted
		// names.
		int i = mainActivity.fromSpinner.getSelectedItemPosition();
		int j = mainActivity.toSpinner.getSelectedItemPosition();
		mainActivity.fromSpinner.setSelection(j);
		mainActivity.toSpinner.setSelection(i);
	}

}
