/*
 * Sends the user from the registration screen back to the login screen by finishing the current
 * screen and starting LoginActivity.
 */
package com.welrovio.Launcher1;

import android.content.Intent;
import android.view.View;

class BackClickListener implements View.OnClickListener {
	final UserReister activity;

	BackClickListener(UserReister activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
		activity.startActivity(new Intent(activity, LoginActivity.class));
	}
}
