/*
 * Opens the weekly sports or sleep history screen depending on which history row was tapped. It
 * notifies the activity first, then finishes it and starts the new screen.
 */
package com.welrovio.Launcher2;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.bt.notification.R;

class HistoryItemClickListener implements AdapterView.OnItemClickListener {
    final LeftsideHistoryActivity activity;

    HistoryItemClickListener(LeftsideHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> av, View v, int position, long id) {
        // Rows are matched by their displayed text against the string resources, so list labels
        // must use exactly these resources. A row that matches neither does nothing.
        if(activity.getHistoryItems().get(position).equals(activity.getString(R.string.leftside_sports_data_history))) {
        	activity.onSportsSelected();
        	
        	// finish is called before startActivity. Both still run, so the history screen is
        	// closed and the week view is opened.
        	activity.finish();
            Intent newIntent = new Intent(activity, SportsWeekdataFragmentActivity.class);
            activity.startActivity(newIntent);
        }
        // This is a separate if, not else-if; a label equal to both resources would start both
        // screens.
        if(activity.getHistoryItems().get(position).equals(activity.getString(R.string.leftside_sleep_data_history))) {
        	activity.onSleepSelected();
        	
        	activity.finish();
            Intent newIntent = new Intent(activity, SleepWeekdataFragmentActivity.class);
            activity.startActivity(newIntent);
        }
    }
}
