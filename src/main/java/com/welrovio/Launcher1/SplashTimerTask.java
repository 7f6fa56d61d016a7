package com.welrovio.Launcher1;

import java.util.TimerTask;

/** Ends the splash pause: the splash screen routes by the saved user on the main thread. */
class SplashTimerTask extends TimerTask {
	final SplashActivity activity;

	SplashTimerTask(SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				activity.routeByUserInfo();
			}
		});
	}
}
