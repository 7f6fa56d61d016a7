package com.welrovio.Launcher1;

import android.content.Intent;
import android.view.View;

/**
 * Replaces the login screen with the registration screen, finishing the login screen after
 * starting UserReister.
 */
class RegisterButtonListener implements View.OnClickListener {
	final LoginActivity activity;

	RegisterButtonListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, UserReister.class));
		activity.finish();
	}
}
