/*
 * Collects the height, weight, birthday and gender on the main thread and sends them from a
 * background handler thread, along with the stored session and nickname. The OK button checks the
 * network, shows a progress dialog and posts saveTask, and saveTask dismisses that dialog. Only a
 * reply whose "state" is "1" updates UserInfo and moves on to home.
 */
package com.welrovio.Launcher1;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Toast;

import com.bt.notification.R;
import com.welrovio.Launcher2.LeftsideHomepageActivity;
import com.welrovio.Launcher2.NetworkUtils;
import com.welrovio.Launcher2.UserInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The new user's details, asked once after registering (UserReister hands on the session bundle):
 * sent with /c/updateCustomerInfo under the session, kept in UserInfo, then the home screen opens.
 */
public class Ziliao extends Activity {
	/**
	 * The OK click sets this field and saveTask dismisses it, so it must be set before the task is
	 * posted.
	 */
	ProgressDialog progressDialog;
	/**
	 * Bound to the looper of the "ziliao" HandlerThread started in onCreate, so posted tasks,
	 * including the network call, run off the main thread.
	 */
	Handler handler;
	EditText heightEdit;
	EditText weightEdit;
	EditText birthdayEdit;
	RadioButton womanButton;

	final Runnable saveTask = new Runnable() {
		@Override
		public void run() {
			// Gender is sent as "1" when the woman button is checked and "0" otherwise. UserInfo
			// later receives the localized label instead of that code.
			String gender = womanButton.isChecked() ? "1" : "0";
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("z", UserInfo.sessionId);
			map.put("nickname", UserInfo.nickname);
			map.put("gender", gender);
			map.put("height", heightEdit.getText().toString().trim());
			map.put("weight", weightEdit.getText().toString().trim());
			map.put("birthday", birthdayEdit.getText().toString().trim());
			String content = HttpRequester.request("http://203.0.113.10:8080/c/updateCustomerInfo", map);
			progressDialog.dismiss();
			try {
				// When the state is not "1", the dialog closes and the screen stays, with no
				// message. An empty or non-JSON reply only prints the exception.
				if (new JSONObject(content).getString("state").equals("1")) {
					UserInfo.gender = getString(gender.equals("1") ? R.string.ziliao_woman : R.string.ziliao_man);
					// The values are stored exactly as typed and trimmed. Nothing here checks that
					// they are numbers or dates.
					UserInfo.height = (String) map.get("height");
					UserInfo.weight = (String) map.get("weight");
					UserInfo.birthday = (String) map.get("birthday");
					Toast.makeText(Ziliao.this, R.string.SettingPersonInfoActivity_bcOK, Toast.LENGTH_SHORT).show();
					startActivity(new Intent(Ziliao.this, LeftsideHomepageActivity.class));
					finish();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ziliao);
		HandlerThread thread = new HandlerThread("ziliao");
		thread.start();
		handler = new Handler(thread.getLooper());
		heightEdit = (EditText) findViewById(R.id.ziliao_height);
		weightEdit = (EditText) findViewById(R.id.ziliao_weight);
		birthdayEdit = (EditText) findViewById(R.id.ziliao_birthday);
		womanButton = (RadioButton) findViewById(R.id.ziliao_woman);
		findViewById(R.id.ziliao_ok).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!NetworkUtils.isNetworkAvailable(Ziliao.this)) {
					Toast.makeText(Ziliao.this, R.string.Ziliao1_inter, Toast.LENGTH_SHORT).show();
					return;
				}
				progressDialog = ProgressDialog.show(Ziliao.this, "", getString(R.string.Ziliao1_loading), true);
				handler.post(saveTask);
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Only removes a save that was posted but has not started. A save already running still
		// finishes.
		handler.removeCallbacks(saveTask);
	}
}
