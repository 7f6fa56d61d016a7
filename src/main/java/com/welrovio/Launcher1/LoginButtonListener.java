package com.welrovio.Launcher1;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.Toast;

import com.bt.notification.R;

/**
 * Checks the login form in a fixed order and shows a toast only for the first check that fails:
 * the phone is empty, the password is empty, then checkStatus fails. Only when all pass does it
 * start the login task.
 */
class LoginButtonListener implements View.OnClickListener {
	final LoginActivity activity;

	LoginButtonListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.userEditText.getText().toString().trim().equals("")) {
			Toast.makeText(activity, R.string.UserReister_phonenumber_no_null, Toast.LENGTH_SHORT).show();
		} else if (activity.pwdEditText.getText().toString().trim().equals("")) {
			Toast.makeText(activity, R.string.UserReister_passwork_no_null, Toast.LENGTH_SHORT).show();
		} else if (!activity.checkStatus()) {
			Toast.makeText(activity, R.string.Ziliao1_inter, Toast.LENGTH_SHORT).show();
		} else {
			// The dialog has to be stored before the task is posted, because the task dismisses it
			// on both success and failure.
			activity.progressDialog = ProgressDialog.show(activity, "", activity.getString(R.string.Ziliao1_loading), true);
			activity.handler.post(activity.delayedTask);
		}
	}
}
