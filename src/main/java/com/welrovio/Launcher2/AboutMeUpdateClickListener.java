/*
 * Starts a profile refresh on the about-me screen if a network is available. Otherwise it only
 * shows a toast.
 */
package com.welrovio.Launcher2;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.Toast;

import com.bt.notification.R;

class AboutMeUpdateClickListener implements View.OnClickListener {
    final LeftsideAboutmeActivity activity;

    AboutMeUpdateClickListener(LeftsideAboutmeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.hasNetwork()) {
            // The button is hidden and a cancelable spinner is stored on the activity before
            // updateTask is posted, so the task can find and dismiss progressDialog. The offline
            // path touches neither.
            activity.updateButton.setVisibility(View.INVISIBLE);
            activity.progressDialog = ProgressDialog.show(activity, "", activity.getString(R.string.AboutMe_updates), true);
            activity.progressDialog.setCancelable(true);
            
            activity.handler.post(activity.updateTask);
            
        } else
            Toast.makeText(activity, R.string.AboutMe_check_network, Toast.LENGTH_SHORT).show();
    }
}
