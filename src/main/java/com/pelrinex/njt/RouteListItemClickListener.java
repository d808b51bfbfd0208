/*
 * On a tap in the route list, records the chosen option on the shared model, then opens the
 * RouteDetails screen. Request code 1002 is returned to RouteList with the result.
 */
package com.pelrinex.njt;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class RouteListItemClickListener implements AdapterView.OnItemClickListener {
    final RouteList       list;
    final Activity        activity;
    
    RouteListItemClickListener(RouteList rl, Activity act) {
        list = rl;
        activity = act;
    }
    
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {        
        // A negative position stops the handler without selecting or navigating.
        if (position < 0) {
            return;
        }

        // The choice is stored on the model before the next screen starts.
        list.model.selectTrainOption(position);

        Intent intent = new Intent(activity, RouteDetails.class);
        list.startActivityForResult(intent, 1002);
    }
}
