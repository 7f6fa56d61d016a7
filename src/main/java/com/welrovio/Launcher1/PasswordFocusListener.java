/*
 * Shows a toast as soon as focus leaves the registration password field while that field is blank.
 */
package com.welrovio.Launcher1;

import android.view.View;
import android.widget.Toast;

import com.bt.notification.R;

/** Leaving the password field empty is pointed out at once. */
class PasswordFocusListener implements View.OnFocusChangeListener {
	final UserReister activity;

	PasswordFocusListener(UserReister activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// Only losing focus counts, and blank means empty after trimming, so a password of spaces
		// is also reported.
		if (!hasFocus && activity.passwordInput.getText().toString().trim().equals("")) {
			Toast.makeText(activity, R.string.UserReister_passwork_no_null, Toast.LENGTH_SHORT).show();
		}
	}
}
