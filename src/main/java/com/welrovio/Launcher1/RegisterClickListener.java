package com.welrovio.Launcher1;

import android.view.View;
import android.widget.Toast;

import com.bt.notification.R;

/**
 * Starts registration only when the network is available. Otherwise it shows the no-network toast
 * and leaves the form untouched.
 */
class RegisterClickListener implements View.OnClickListener {
	final UserReister activity;

	RegisterClickListener(UserReister activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.isNetworkAvailable()) {
			activity.validateAndRegister();
		} else {
			Toast.makeText(activity, R.string.Ziliao1_inter, Toast.LENGTH_SHORT).show();
		}
	}
}
