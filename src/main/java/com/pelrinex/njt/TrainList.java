package com.pelrinex.njt;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.widget.ListView;

import com.ricksoft.njt.R;
import com.pelrinex.njt.planner.TripPlanner;

import java.util.ArrayList;

/**
 * Lists the train connections found by the Trip Planner
 * 
 * 
 */
public class TrainList extends Activity {

	public ListView trainList;

	TripPlanner model;
	ArrayList<String> trains;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.trainslist);
		model = TripPlanner.getInstance();
		// Connection descriptions come from the shared TripPlanner and are filled before the
		// adapter is attached.
		trains = model.describeConnections();
		trainList = (ListView) this.findViewById(R.id.listTrains);
		trainList.setAdapter(new TrainListAdapter(this));
		trainList.setOnItemClickListener(new TrainListItemClickListener(this,this));
		// Scrolls the list to the entry at getBestIndex rather than the top.
		trainList.setSelection(model.getBestIndex());
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}
}
