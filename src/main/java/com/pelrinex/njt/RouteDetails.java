package com.pelrinex.njt;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.widget.ListView;

import com.ricksoft.njt.R;
import com.pelrinex.njt.planner.TrainOption;
import com.pelrinex.njt.planner.TripPlanner;

import java.util.ArrayList;

/**
 * This displays the details of the currently selected route on screen
 * 
 * 
 */
public class RouteDetails extends Activity {

	public ListView routeList;

	TripPlanner model;
	ArrayList<String> routes;
	StringBuilder builder = new StringBuilder(100);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.route_details);
		model = TripPlanner.getInstance();
		// Describes the option held as selected in the shared TripPlanner; routes is filled before
		// the adapter is attached.
		TrainOption opt = model.getSelectedTrainOption();
		routes = model.describeTrainOption(opt);
		routeList = (ListView) this.findViewById(R.id.listRoutes);
		routeList.setAdapter(new RouteDetailsAdapter(this));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}
}
