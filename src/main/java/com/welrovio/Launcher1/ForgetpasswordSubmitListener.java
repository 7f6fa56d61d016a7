/*
 * Reads the phone number from the forgotten-password form and checks that it is not blank, then
 * starts the request that ForgetpasswordRunnable performs.
 */
package com.welrovio.Launcher1;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.Toast;

import com.bt.notification.R;

class ForgetpasswordSubmitListener implements View.OnClickListener {
	final ForgetpasswordActivity activity;

	ForgetpasswordSubmitListener(ForgetpasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String account = activity.accountEdit.getText().toString().trim();
		if (account.equals("")) {
			Toast.makeText(activity, R.string.UserReister_phonenumber_no_null, Toast.LENGTH_SHORT).show();
			return;
		}
		activity.requestParams.put("phone", account);
		// The dialog is stored before the task is posted because the task dismisses it. A repeated
		// submit replaces the "phone" entry in the shared parameter map.
		activity.progressDialog = ProgressDialog.show(activity, "", activity.getString(R.string.Ziliao1_loading), true);
		activity.handler.post(activity.delayedTask);
	}
}
