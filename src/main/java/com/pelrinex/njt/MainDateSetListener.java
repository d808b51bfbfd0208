package com.pelrinex.njt;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.text.DateFormat;

/**
 * Choose a schedule date from the main page
 * 
 * 
 */
class MainDateSetListener implements DatePickerDialog.OnDateSetListener {
	final MainActivity mainActivity;

	MainDateSetListener(MainActivity mainactivity) {
		mainActivity = mainactivity;
	}

	public void onDateSet(DatePicker datepicker, int year, int month,int day) {
		// The picker's month is zero-based; the key is yyyymmdd, so month 0, day 5 ends in 0105.
		mainActivity.dateKey = year * 10000 + (month + 1) * 100 + day;
		// maxDate is exclusive and minDate inclusive; outside that range resetDate moves the date
		// to minDate instead.
		if (mainActivity.dateKey > ((mainActivity.schedule.maxDate - 1))
				|| mainActivity.dateKey < (mainActivity.schedule.minDate)) {
			mainActivity.resetDate(mainActivity.dateKey);
			return;
		}
		mainActivity.calendar.set(year, month, day);
		mainActivity.dateString = DateFormat.getDateInstance().format(mainActivity.calendar.getTime());
		mainActivity.dateText.setText(mainActivity.dateString);
	}
}
