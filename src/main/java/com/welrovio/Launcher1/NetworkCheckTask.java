package com.welrovio.Launcher1;

import android.content.Intent;

import com.welrovio.Launcher2.LeftsideHomepageActivity;

/** With the network up, refreshes the update flag and the saved user's profile, then opens home. */
class NetworkCheckTask implements Runnable {
	final SplashActivity activity;

	NetworkCheckTask(SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.checkUpdate();
		activity.loadCustomerInfo();
		activity.startActivity(new Intent(activity, LeftsideHomepageActivity.class));
		activity.finish();
	}
}
