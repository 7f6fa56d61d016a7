/*
 * Replaces the login screen with the forgotten-password screen, finishing the login screen after
 * the new one is started.
 */
package com.welrovio.Launcher1;

import android.content.Intent;
import android.view.View;

/** Opens the forgotten-password screen. */
class PasswordTextListener implements View.OnClickListener {
	final LoginActivity activity;

	PasswordTextListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, ForgetpasswordActivity.class));
		activity.finish();
	}
}
