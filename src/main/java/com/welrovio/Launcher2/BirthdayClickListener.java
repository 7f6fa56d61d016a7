/*
 * Handles the birthday save button. It checks connectivity, then shows a cancelable loading dialog
 * and posts the activity's updateTask to its handler.
 */
package com.welrovio.Launcher2;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.Toast;

import com.bt.notification.R;

class BirthdayClickListener implements View.OnClickListener {

    final BirthdayActivity activity;

	BirthdayClickListener(BirthdayActivity activity) {
		this.activity = activity;
	}

    @Override
	public void onClick(View v) {

		if (!NetworkUtils.isNetworkAvailable(activity)) {
			Toast.makeText(activity, R.string.Ziliao1_inter, Toast.LENGTH_SHORT)
					.show();
		} else {
			// The dialog is stored on the activity before posting, because BirthdayUpdateTask
			// dismisses activity.progressDialog on every outcome.
			activity.progressDialog = ProgressDialog.show(activity, "",
					activity.getString(R.string.Ziliao1_loading), true);
			activity.progressDialog.setCancelable(true);
			activity.handler.post(activity.updateTask);
		}
	}

}
