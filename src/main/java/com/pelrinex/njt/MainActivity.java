/*
 * Main screen of the trip planner, where the user picks stations and a date; it starts the
 * schedule load and the advisory polling thread, and the listener classes read the chosen values
 * through its package fields. Stop names are loaded on the calling thread so the spinners can be
 * filled, while the route, trip and stop-time tables load on a DataLoadThread. Static dataLoaded
 * and loading flags stop a second load when the activity is recreated or resumed. The lifecycle
 * methods toggle active, which AlertThread checks before each fetch, and onDestroy clears
 * alertThread so that thread's loop ends.
 */
package com.pelrinex.njt;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.ricksoft.njt.R;
import com.pelrinex.njt.feed.FeedCollector;
import com.pelrinex.njt.feed.FeedParser;
import com.pelrinex.njt.planner.TripPlanner;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;

public class MainActivity extends Activity {
	private Button dateButton;
	private Button routesButton;
	private Button swapButton;
	private Button quietButton;
	public TextView dateText;
	Button schedulesButton;

	public final Calendar calendar=Calendar.getInstance();
	/**
	 * Date as a yyyymmdd integer, the same form as schedule.minDate and maxDate; month 12, day 5
	 * contributes 1205.
	 */
	public int dateKey;
	public String dateString;

	Spinner fromSpinner,toSpinner;
	TripPlanner schedule;
	SharedPreferences prefs;
	ListView alertList;
	String toStation,fromStation;

	/**
	 * Static, so a recreated activity sees that the schedule is already loaded and skips
	 * reloading; the load threads set it true when they finish.
	 */
	public static Boolean dataLoaded=false;
	static boolean loading=false;
	/**
	 * AlertThread sets this from the parse result and AlertUpdateRunnable clears it once it has
	 * copied the advisories, both while holding the advisoryList lock.
	 */
	Boolean alertsUpdated=false;
	ArrayList<String> alertItems=new ArrayList<String>();
	FeedCollector advisoryList=new FeedCollector();
	BaseAdapter alertAdapter=null;
	DatePickerDialog datePicker=null;
	/**
	 * True between start or resume and pause or stop. AlertThread fetches only while it is set,
	 * but keeps sleeping and looping otherwise.
	 */
	boolean active=false;
	/**
	 * The running AlertThread compares itself to this field on each loop, so setting the field to
	 * null in onDestroy makes that loop exit.
	 */
	Thread alertThread=null;

	/**
	 * A maxDate of 0 is taken to mean the schedule has not loaded, and the date is left unchanged.
	 * The key argument is not read.
	 */
	final void resetDate(int key) {
		if (schedule.maxDate==0) {
			Toast.makeText(this,"Route data still loading, wait 10 seconds...",
					Toast.LENGTH_LONG).show();
			return;
		}
		// Date is outside the loaded schedule, reset it to the first scheduled day
		int year=schedule.minDate/10000, month=(schedule.minDate % 10000)/100, day=schedule.minDate % 100;
		Toast.makeText(this,"NJ Trains has 4 months of train schedules, starting on "+month+"/"+day+"/"+year+", you may need an NJ Trains update?", 
				Toast.LENGTH_LONG).show();
		// Rebuilt from the parts, so dateKey ends up equal to minDate.
		dateKey=year*10000+month*100+day;
		this.calendar.set(year, month-1, day);
		this.dateString=SimpleDateFormat.getDateInstance().format(calendar.getTime());
		this.dateText.setText(dateString);
	}

	public void loadScheduleData() {		
		// Reads the bundled raw resources into the schedule in a fixed order: routes, then trips,
		// then the three stop-time files, then the service dates.
		this.schedule.loadRoutes(new BufferedReader(new InputStreamReader(getResources().openRawResource(R.raw.routes))));
		schedule.loadTrips(new BufferedReader(new InputStreamReader(getResources().openRawResource(R.raw.trips))));
		schedule.loadStopTimes(new BufferedReader(new InputStreamReader(getResources().openRawResource(R.raw.stoptimes1))));
		schedule.loadStopTimes(new BufferedReader(new InputStreamReader(getResources().openRawResource(R.raw.stoptimes2))));
		schedule.loadStopTimes(new BufferedReader(new InputStreamReader(getResources().openRawResource(R.raw.stoptimes3))));
		schedule.loadTripServices(new BufferedReader(new InputStreamReader(getResources().openRawResource(R.raw.calendardates))));
	}
	public void loadStops() {
		// Stops are loaded apart from the rest so that onCreate can fill the station spinners
		// before the larger tables finish loading.
		schedule.loadStops(new BufferedReader(new InputStreamReader(getResources().openRawResource(R.raw.stops))));		
	}
	
    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        
        // Published for ViewSchedules, which reads dateString through getInstance().
        instance=this;
        active=true;
        // schedule is null on each new instance, so this branch always runs once per creation. It
        // reads the From and To stations that SearchRoutesListener saves before each search.
        if (schedule==null) {
        	prefs=getSharedPreferences("com.ricksoft.NJT",Context.MODE_PRIVATE);
        	toStation=prefs.getString("To", "Summit");
        	fromStation=prefs.getString("From", "New York Penn Station");
        	schedule=TripPlanner.getInstance();
        }
        
        dateText=(TextView)this.findViewById(R.id.tvDateText);
        dateButton=(Button)this.findViewById(R.id.btnDateChooser);
        fromSpinner=(Spinner)this.findViewById(R.id.spFrom);
        toSpinner=(Spinner)this.findViewById(R.id.spTo);
        routesButton=(Button)this.findViewById(R.id.btnRoutes);
        swapButton=(Button)this.findViewById(R.id.btnSwap);
        quietButton=(Button)this.findViewById(R.id.btnQuiet);
        schedulesButton=(Button)this.findViewById(R.id.btnViewSchedules);
        
        this.dateButton.setOnClickListener(new DatePickerButtonListener(this));
        // Builds yyyymmdd from today; Calendar.MONTH is zero-based, so 1 is added, and resetDate
        // subtracts it again when it sets the calendar.
        this.dateKey=calendar.get(Calendar.YEAR)*10000+(calendar.get(Calendar.MONTH)+1)*100+calendar.get(Calendar.DATE);
        dateString=SimpleDateFormat.getDateInstance().format(calendar.getTime());
        dateText.setText(dateString);
        swapButton.setOnClickListener(new SwapStationsListener(this));
        routesButton.setOnClickListener(new SearchRoutesListener(this,this));
        quietButton.setOnClickListener(new QuietTextListener(this,this));
        this.schedulesButton.setOnClickListener(new ViewSchedulesListener(this,this));
        // onResume runs the same check, so a load begun here is not started a second time there;
        // loading is set before start so the thread's own reset cannot be overwritten.
        synchronized (dataLoaded) {
        	if (dataLoaded==false && !loading) {
        		Thread t=new DataLoadThread(this);
        		loadStops();
        		loading=true;
        		t.setName("DataThread");
        		t.start();
        	}
        }
		// Each created activity starts its own advisory thread, which writes into this activity's
		// advisoryList.
		FeedParser advisoryRssParser=new FeedParser(this.advisoryList);
		alertThread=new AlertThread(this,advisoryRssParser,this);
		alertThread.setName("AlertThread");
		alertThread.start();
        // Station names are copied from the stopsByName keys and sorted. Both spinners share the
        // same array, so a position means the same station in each, which SwapStationsListener
        // relies on.
        ArrayList<String> tmp=new ArrayList<String>(this.schedule.stopsByName.size());
        for (String s : schedule.stopsByName.keySet()) 
        	tmp.add(s);
        Collections.sort(tmp);
        String[] sarray=tmp.toArray(new String[schedule.stopsByName.size()]);
        ArrayAdapter<String> aa=new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, sarray);
        aa.setDropDownViewResource(android.R.layout.simple_spinner_item);
        fromSpinner.setAdapter(aa);
        ArrayAdapter<String> ab=new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, sarray);
        ab.setDropDownViewResource(android.R.layout.simple_spinner_item);
        toSpinner.setAdapter(ab);
        // Selects each saved station by its position in the sorted list.
        if (toStation!=null) {
        	int l=tmp.indexOf(toStation);
        	toSpinner.setSelection(l);
        }
        if (fromStation!=null) {
        	int l=tmp.indexOf(fromStation);
        	fromSpinner.setSelection(l);
        }

        alertList=(ListView)this.findViewById(R.id.listAlertlist);
        
        alertAdapter=new AlertListAdapter(this);
        alertList.setAdapter(this.alertAdapter);
    }
    
    @Override
    protected Dialog onCreateDialog(int id) {
        // Only id 0, the date picker shown by DatePickerButtonListener, is handled; other ids get
        // null.
        switch (id) {
        case 0:
        	datePicker=new DatePickerDialog(this, dateSetListener,
        			calendar.get(Calendar.YEAR),
        			calendar.get(Calendar.MONTH),
        			calendar.get(Calendar.DATE));
        	return datePicker;
        }
        return null;
    }
	private DatePickerDialog.OnDateSetListener dateSetListener = new MainDateSetListener(this);
	static MainActivity instance=null;
	public static MainActivity getInstance() {
		return instance;
	}


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }
    public void onDestroy() {
        super.onDestroy();
        active=false;
        // Ends this activity's advisory thread; a recreated activity starts its own.
        Thread t=alertThread;
        alertThread=null;
        // The interrupt wakes the thread from its minute-long sleep, so it sees the null field and
        // exits without waiting out the minute.
        t.interrupt();
    }
    
    @Override
    public void onPause() {
        super.onPause();
        active=false;
    }
    @Override
    public void onResume() {
        super.onResume();
        // active is set again here and in onStart, so fetches resume whenever the screen returns.
        active=true;
        synchronized (dataLoaded) {
        	if (dataLoaded==false && !loading) {
        		Thread t=new DataResumeThread(this);
        		loadStops();
        		loading=true;
        		t.setName("DataThread-Resume");
        		t.start();
        	}
        }
    }
    
    @Override
    public void onStart() {
    	super.onStart();
    	active=true;
    }
    
    @Override
    public void onStop() {
    	super.onStop();
    	active=false;
    }
}
