/*
 * Sends the birthday typed on BirthdayActivity to the customer-info endpoint, with the session id.
 * It parses the JSON reply and reports the result with a toast. Only on success does it copy the
 * value into UserInfo and call back the activity.
 */
package com.welrovio.Launcher2;

import android.widget.Toast;

import com.bt.notification.R;
import com.welrovio.Launcher1.HttpRequester;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class BirthdayUpdateTask implements Runnable {
	final BirthdayActivity activity;
	
    BirthdayUpdateTask(BirthdayActivity context) {
    	activity = context;
    }

    @Override
    public void run() {
    	Map<String, Object> map = new HashMap<String, Object>();
		// The field is read when the task runs, not when the click happened.
		map.put("birthday", activity.birthdayEdit.getText().toString());
		// Key "z" carries the session id; an empty id is sent as is.
		map.put("z", UserInfo.sessionId);
		String content = HttpRequester.request("http://203.0.113.10:8080/c/updateCustomerInfo", map);
		
    	try {
			JSONObject json = new JSONObject(content);
			String state = json.getString("state");
			// Only the string "1" counts as success; any other state goes to the error branch.
			if (state.equals("1")) {
				activity.progressDialog.dismiss();
				Toast.makeText(activity, R.string.SettingPersonInfoActivity_bcOK,
						Toast.LENGTH_SHORT).show();
				
				// The shared UserInfo copy changes only after the server accepts, by reading the
				// field again.
				UserInfo.birthday = activity.birthdayEdit.getText().toString();
				activity.onBirthdayUpdated();
			} else {
				activity.progressDialog.dismiss();
				// optString yields an empty string when "msg" is absent, so the toast may be
				// blank.
				Toast.makeText(activity, json.optString("msg"), Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e) {
			// Malformed JSON or a missing "state" lands here; the dialog is still dismissed so the
			// spinner never stays up.
			activity.progressDialog.dismiss();
			e.printStackTrace();
			Toast.makeText(activity, e.getMessage(), Toast.LENGTH_SHORT).show();
		}
	}
}
