/*
 * On a tap in the train list, stores the chosen connection on the shared model, then opens the
 * TripDetails screen. Request code 1002 comes back to TrainList with the result.
 */
package com.pelrinex.njt;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class TrainListItemClickListener implements AdapterView.OnItemClickListener {
    final TrainList       list;
    final Activity        activity;
    
    TrainListItemClickListener(TrainList rl, Activity act) {
        list = rl;
        activity = act;
    }
    
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {        
        // A negative position ends the handler with nothing selected.
        if (position < 0) {
            return;
        }

        // The connection is recorded on the model before the next screen is launched.
        list.model.selectConnection(position);

        Intent intent = new Intent(activity, TripDetails.class);
        list.startActivityForResult(intent, 1002);
    }
}
