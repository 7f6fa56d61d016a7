/*
 * Sends the user from the forgotten-password screen back to the login screen by finishing this
 * screen and starting LoginActivity.
 */
package com.welrovio.Launcher1;

import android.content.Intent;
import android.view.View;

class ForgetpasswordBackListener implements View.OnClickListener {
	final ForgetpasswordActivity activity;

	ForgetpasswordBackListener(ForgetpasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
		activity.startActivity(new Intent(activity, LoginActivity.class));
	}
}
