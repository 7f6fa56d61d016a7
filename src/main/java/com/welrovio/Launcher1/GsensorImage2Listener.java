/*
 * Opens the screen where the daily step target is entered, on top of the G-sensor screen.
 */
package com.welrovio.Launcher1;

import android.content.Intent;
import android.view.View;

/** Opens the step target setting. */
class GsensorImage2Listener implements View.OnClickListener {
	final GsensorActivity activity;

	GsensorImage2Listener(GsensorActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, GsensorSettingActivity.class));
	}
}
