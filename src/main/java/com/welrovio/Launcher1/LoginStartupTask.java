package com.welrovio.Launcher1;

import com.welrovio.Launcher2.UserInfo;

/** The checks the login screen runs when it opens with the network up. */
class LoginStartupTask implements Runnable {
	final LoginActivity activity;

	LoginStartupTask(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.checkUpdate();
		if (!UserInfo.sessionId.equals("")) {
			activity.loadCustomerInfo();
		}
	}
}
