/*
 * Feeds the TrainList screen's trains strings to a list view, one row per train. Each row inflates
 * list_item_layout and renders its string as HTML in TextView01.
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

class TrainListAdapter extends BaseAdapter {
    final TrainList list;
    
    TrainListAdapter(TrainList sched) {
        list = sched;
    }

     /**
      * The count is read live from the activity's trains list on each call.
      */
     public int getCount() {
         return list.trains.size();
     }

     public Object getItem(int position) {
         return list.trains.get(position);
     }

     /**
      * The position is the id, so ids hold only while the list keeps its order.
      */
     public long getItemId(int position) {
         return position;
     }

     /**
      * A row is inflated on every call and convertView is ignored.
      */
     public View getView(int position, View convertView, ViewGroup parent) {
    	 LayoutInflater vi = (LayoutInflater)list.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    	 View v = vi.inflate(R.layout.list_item_layout, null);
    	 
		 TextView text = (TextView)v.findViewById(R.id.TextView01);
		 // Markup in a train string is rendered by Html.fromHtml, not shown literally.
		 text.setText(Html.fromHtml(list.trains.get(position)));
		 
         return v;
     }
}
