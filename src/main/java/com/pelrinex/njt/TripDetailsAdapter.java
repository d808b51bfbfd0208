/*
 * Shows the trip strings of a TripDetails screen in a list, one row per entry, each rendered as
 * HTML.
 */
package com.pelrinex.njt;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ricksoft.njt.R;

class TripDetailsAdapter extends BaseAdapter {
    /**
     * Also the Context used to inflate rows; its trips list supplies every count, item and row.
     */
    final TripDetails details;
    
    TripDetailsAdapter(TripDetails sched) {
        details = sched;
    }

     public int getCount() {
         return details.trips.size();
     }

     public Object getItem(int position) {
         return details.trips.get(position);
     }

     /**
      * The row index doubles as the id.
      */
     public long getItemId(int position) {
         return position;
     }

     public View getView(int position, View convertView, ViewGroup parent) {
    	 LayoutInflater vi = (LayoutInflater)details.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    	 View v = vi.inflate(R.layout.list_item_layout, null);
    	 
		 TextView text = (TextView)v.findViewById(R.id.TextView01);
		 // Trip strings are parsed as HTML, so their tags style the text instead of appearing
		 // literally.
		 text.setText(Html.fromHtml(details.trips.get(position)));
		 
         return v;
     }
}
