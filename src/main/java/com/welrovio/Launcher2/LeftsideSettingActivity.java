package com.welrovio.Launcher2;

import android.os.Bundle;

import com.welrovio.Launcher1.GridViewActivity;

import java.util.HashMap;

/** The menu's settings page is the grid of settings and watch screens, showing the logged-in user. */
public class LeftsideSettingActivity extends GridViewActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		if (!UserInfo.sessionId.equals("")) {
			// the grid reads the user from the same session bundle that UserReister builds
			HashMap<String, String> session = new HashMap<String, String>();
			session.put("s_username", UserInfo.phoneNumber);
			session.put("s_sessionid", UserInfo.sessionId);
			Bundle bundle = new Bundle();
			bundle.putSerializable("sessionid", session);
			getIntent().putExtra("session", bundle);
		}
		super.onCreate(savedInstanceState);
	}
}
