package com.welrovio.Launcher2;

import android.content.Intent;

import com.welrovio.Launcher1.LoginActivity;

import java.io.File;

/** Logs the user of a menu page in or out. */
class AccountManager {
	final BaseActivity activity;

	AccountManager(BaseActivity activity) {
		this.activity = activity;
	}

	boolean isLoggedIn() {
		return !UserInfo.sessionId.equals("");
	}

	void login() {
		BaseActivity.showLogin(activity);
	}

	/** Forgets the session and the saved user file, so that the next start asks to log in. */
	void logout() {
		UserInfo.sessionId = "";
		new File(activity.getFilesDir(), "rwatchuser/userInfo.txt").delete();
		activity.startActivity(new Intent(activity, LoginActivity.class));
		activity.finish();
	}
}
