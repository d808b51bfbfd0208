/*
 * Does the same schedule load, started from onResume when no load has finished or is running.
 */
package com.pelrinex.njt;

class DataResumeThread extends Thread {
	final MainActivity mainActivity;
	DataResumeThread(MainActivity me) {
		this.mainActivity=me;
	}
	public void run() {
		mainActivity.loadScheduleData();
		MainActivity.dataLoaded = true;
		MainActivity.loading = false;
	}
}
