package com.pelrinex.njt;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.widget.ListView;

import com.ricksoft.njt.R;
import com.pelrinex.njt.planner.Connection;
import com.pelrinex.njt.planner.TripPlanner;

import java.util.ArrayList;

/**
 * This displays the details of the currently selected connections trips on screen
 * 
 * 
 */
public class TripDetails extends Activity {

	public ListView tripList;

	TripPlanner model;
	ArrayList<String> trips;
	StringBuilder builder = new StringBuilder(100);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.trip_details);
		model = TripPlanner.getInstance();
		// Describes the connection held as selected in the shared TripPlanner; trips is filled
		// before the adapter is attached.
		Connection con = model.getSelectedConnection();
		trips = model.describeConnection(con);
		tripList = (ListView) findViewById(R.id.listTrips);
		tripList.setAdapter(new TripDetailsAdapter(this));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}
}
