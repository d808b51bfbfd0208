/*
 * Offers each distinct route name from the shared TripPlanner in a sorted spinner, with the main
 * screen's selected date shown above it. The date is read from the live MainActivity through its
 * static instance, so it reflects the latest choice made there. The view button is handled by a
 * ViewSchedulesClickListener that receives this activity.
 */
package com.pelrinex.njt;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import com.ricksoft.njt.R;
import com.pelrinex.njt.planner.Route;
import com.pelrinex.njt.planner.TripPlanner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;

/**
 * Lets the user choose a route to view
 * 
 * 
 */
public class ViewSchedules extends Activity {
	
	TripPlanner model;
	TextView dateView;
	Spinner linesSpinner;
	Button viewButton=null;
	String selectedLine=null;
	MainActivity mainActivity=null;
    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_schedules);
        model=TripPlanner.getInstance();
        
        linesSpinner=(Spinner)findViewById(R.id.spLines);
        dateView=(TextView)findViewById(R.id.tvDateText);
        viewButton=(Button)findViewById(R.id.btnView);
        // getInstance returns the last MainActivity to run onCreate, and it returns null until one
        // has.
        mainActivity=MainActivity.getInstance();
        dateView.setText(mainActivity.dateString);
        
        // Several routes can share one name; the set drops repeats so each name appears once, so
        // three routes with the same name give one entry.
        HashSet<String> unique=new HashSet<String>();
        ArrayList<String> tmp=new ArrayList<String>(this.model.routes.size());
        for (Route r : this.model.routes.values()) {
        	if (unique.contains(r.name))
        		continue;
        	tmp.add(r.name);
        	unique.add(r.name);
        }
        Collections.sort(tmp);
        // The array is sized from tmp, the de-duplicated list.
        String[] sarray=tmp.toArray(new String[tmp.size()]);
        ArrayAdapter<String> aa=new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, sarray);
        aa.setDropDownViewResource(android.R.layout.simple_spinner_item);
        linesSpinner.setAdapter(aa);
        linesSpinner.setSelection(0);
        viewButton.setOnClickListener(new ViewSchedulesClickListener(this,this));
    }

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}
}
