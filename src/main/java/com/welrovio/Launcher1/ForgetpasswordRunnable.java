/*
 * Runs the forgotten-password request built by the submit listener, then closes that listener's
 * progress dialog and shows the server's "msg" text as a long toast.
 */
package com.welrovio.Launcher1;

import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

/** Asks the server to reset the account's password and shows its answer. */
class ForgetpasswordRunnable implements Runnable {
	final ForgetpasswordActivity activity;

	ForgetpasswordRunnable(ForgetpasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		String answer = HttpRequester.request("http://203.0.113.10:8080/c/findPassword", activity.requestParams);
		String message;
		try {
			message = new JSONObject(answer).getString("msg");
		} catch (JSONException e) {
			message = e.getMessage();
		}
		activity.progressDialog.dismiss();
		Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
	}
}
