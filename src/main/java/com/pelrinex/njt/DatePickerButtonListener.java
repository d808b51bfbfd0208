/*
 * Opens the schedule date picker as dialog 0. If that dialog already exists, it is first reset to
 * the calendar's current date, because onCreateDialog builds it only on the first showDialog call.
 */
package com.pelrinex.njt;

import android.view.View;

import java.util.Calendar;

/**
 * Launch the date picker dialog
 * 
 * 
 */
class DatePickerButtonListener implements View.OnClickListener {
	final MainActivity mainActivity;

	DatePickerButtonListener(MainActivity m) {
		super();
		mainActivity = m;
	}
	public void onClick(View view) {
		if (mainActivity.datePicker!=null) 
			mainActivity.datePicker.updateDate(mainActivity.calendar.get(Calendar.YEAR),mainActivity.calendar.get(Calendar.MONTH),mainActivity.calendar.get(Calendar.DATE));
		mainActivity.showDialog(0);
	}
}
