/*
 * Responds to the unbind control by showing a message through the application context; it changes
 * no state.
 */
package com.welrovio.Launcher2;

import android.view.View;
import android.widget.Toast;

import com.bt.notification.R;

class UnbindClickListener implements View.OnClickListener {

    final LeftsideHomepageActivity activity;
    
    UnbindClickListener(LeftsideHomepageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Toast.makeText(activity.getApplicationContext(), R.string.accessories_unbind_pop_msg, Toast.LENGTH_SHORT).show();

    }

}
