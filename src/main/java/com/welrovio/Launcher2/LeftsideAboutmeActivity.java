/*
 * Shows the app name with the installed version name, and wires the login and update buttons to
 * their click listeners. onCreate also starts a private HandlerThread whose handler runs posted
 * work, such as updateTask, off the UI thread. updateTask sends the version and the service app
 * name to the update endpoint and turns the JSON reply into one message. It then dismisses
 * progressDialog and shows the message in a long toast from the UI thread.
 */
package com.welrovio.Launcher2;

import android.app.ProgressDialog;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.bt.notification.R;
import com.welrovio.Launcher1.HttpRequester;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/** About me: the app's version, the user's details (or login), and the update check. */
public class LeftsideAboutmeActivity extends BaseActivity {
	Button updateButton;
	ProgressDialog progressDialog;
	Handler handler;
	String version;

	final Runnable updateTask = new Runnable() {
		@Override
		public void run() {
			HashMap<String, String> params = new HashMap<String, String>();
			// version is "" when the package lookup in onCreate failed, and it is sent as it is.
			params.put("version", version);
			params.put("m_type", getString(R.string.app_name_on_service));
			String message;
			try {
				JSONObject json = new JSONObject(HttpRequester.request("http://203.0.113.10:8080/c/update", params));
				// A state of "1" marks the app as up to date and sets UserInfo.updateFlag to "0".
				// Any other state shows the server's msg after the new-version text.
				if (json.getString("state").equals("1")) {
					UserInfo.updateFlag = "0";
					message = getString(R.string.AboutMe_latest);
				} else {
					message = getString(R.string.AboutMe_new_version) + ": " + json.getString("msg");
				}
			} catch (JSONException e) {
				message = getString(R.string.AboutMe_check_network);
			}
			progressDialog.dismiss();
			// message is assigned in several branches, so it is copied into a final local that the
			// inner Runnable can capture.
			final String answer = message;
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// Shows the update button again, so another check can be started.
					updateButton.setVisibility(View.VISIBLE);
					Toast.makeText(LeftsideAboutmeActivity.this, answer, Toast.LENGTH_LONG).show();
				}
			});
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.leftside_aboutme);
		initMenu(R.string.accessories_leftside_about);
		try {
			version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			version = "";
		}
		((TextView) findViewById(R.id.about_version)).setText(getString(R.string.app_name) + " " + version);
		HandlerThread thread = new HandlerThread("aboutme");
		thread.start();
		// The handler is bound to the new thread's looper, so anything posted to it runs on that
		// thread.
		handler = new Handler(thread.getLooper());
		findViewById(R.id.about_login).setOnClickListener(new AboutMeLoginClickListener(this));
		updateButton = (Button) findViewById(R.id.about_update);
		updateButton.setOnClickListener(new AboutMeUpdateClickListener(this));
	}

	boolean hasNetwork() {
		return NetworkUtils.isNetworkAvailable(this);
	}
}
