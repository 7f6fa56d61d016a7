/*
 * Performs one login attempt. It posts the trimmed phone and password, and when "state" is "1" it
 * keeps the session and the credentials in UserInfo, saves them to the user file and opens the
 * home screen. In any other case it shows the server's message.
 */
package com.welrovio.Launcher1;

import android.content.Intent;
import android.widget.Toast;

import com.welrovio.Launcher2.LeftsideHomepageActivity;
import com.welrovio.Launcher2.UserInfo;

import org.json.JSONException;
import org.json.JSONObject;

/** Logs in with the entered phone and password, saves the user file and opens the home screen. */
class LoginRunnable implements Runnable {
	final LoginActivity activity;

	LoginRunnable(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		String phone = activity.userEditText.getText().toString().trim();
		String password = activity.pwdEditText.getText().toString().trim();
		String message;
		try {
			// An unreachable server gives "", and that parse failure is shown to the user as the
			// exception text.
			JSONObject json = new JSONObject(HttpRequester.postLogin("http://203.0.113.10:8080/c/login", phone, password));
			if (json.getString("state").equals("1")) {
				UserInfo.sessionId = json.getJSONObject("results").getString("session");
				UserInfo.phoneNumber = phone;
				UserInfo.password = password;
				// This runs before the file is written, so any profile fields it puts into
				// UserInfo end up in the saved line.
				activity.loadCustomerInfo();
				activity.removeFile(activity.userInfoPath);
				// The file holds one comma-joined line with nine fields in a fixed order. The old
				// file is removed first, so the new content replaces it completely.
				activity.createFileWithContent(UserInfo.sessionId + "," + UserInfo.phoneNumber + "," + UserInfo.password
						+ "," + UserInfo.nickname + "," + UserInfo.weight + "," + UserInfo.height + "," + UserInfo.gender
						+ "," + UserInfo.birthday + "," + UserInfo.email, activity.userInfoPath);
				activity.progressDialog.dismiss();
				activity.startActivity(new Intent(activity, LeftsideHomepageActivity.class));
				activity.finish();
				return;
			}
			// A non-"1" state keeps the user on the login screen with the server's "msg". A reply
			// without "msg" throws, and its exception text is shown instead.
			message = json.getString("msg");
		} catch (JSONException e) {
			message = e.getMessage();
		}
		activity.progressDialog.dismiss();
		Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
	}
}
