package com.welrovio.Launcher1;

import android.app.Activity;
import android.view.View;

/** Saves the entered step target where GsensorActivity reads it, and closes; an empty entry is ignored. */
class GsensorSettingImageListener implements View.OnClickListener {
	final GsensorSettingActivity activity;

	GsensorSettingImageListener(GsensorSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String content = activity.editText.getText().toString().trim();
		if (content.equals("")) {
			return;
		}
		activity.getSharedPreferences("filename", Activity.MODE_PRIVATE).edit().putString("keyname", content).commit();
		activity.finish();
	}
}
