package com.welrovio.Launcher1;

import android.view.View;

/** Saves a screenshot of the G-sensor screen. */
class GsensorImage1Listener implements View.OnClickListener {
	final GsensorActivity activity;

	GsensorImage1Listener(GsensorActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.saveScreenshot();
	}
}
