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
 * Lists the trains of the line chosen in ViewSchedules, as found by the Trip Planner
 * 
 * 
 */
public class RouteList extends Activity {

	public ListView routeList;

	TripPlanner model;
	ArrayList<String> routes;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.route_list);
		model = TripPlanner.getInstance();
		// One entry per train option, in the planner's order, so a position selects that option.
		routes = new ArrayList<String>();
		for (TrainOption option : model.getTrainOptions())
			routes.add(option.text);
		routeList = (ListView) this.findViewById(R.id.listRoutes);
		routeList.setAdapter(new RouteListAdapter(this));
		routeList.setOnItemClickListener(new RouteListItemClickListener(this,this));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}
}
