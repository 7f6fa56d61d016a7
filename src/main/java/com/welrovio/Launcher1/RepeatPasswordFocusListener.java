package com.welrovio.Launcher1;

import android.view.View;
import android.widget.Toast;

import com.bt.notification.R;

/** A repeated password that differs is pointed out when the field is left. */
class RepeatPasswordFocusListener implements View.OnFocusChangeListener {
	final UserReister activity;

	RepeatPasswordFocusListener(UserReister activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (!hasFocus && !activity.repeatPasswordInput.getText().toString().trim()
				.equals(activity.passwordInput.getText().toString().trim())) {
			Toast.makeText(activity, R.string.UserReister_passwork_no, Toast.LENGTH_SHORT).show();
		}
	}
}
