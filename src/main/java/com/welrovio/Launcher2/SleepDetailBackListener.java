/*
 * Back arrow of the sleep detail screen: finishes it and starts a new sleep page, which redraws
 * the latest night.
 */
package com.welrovio.Launcher2;

import android.content.Intent;
import android.view.View;

class SleepDetailBackListener implements View.OnClickListener {
	final SleepDetailActivity activity;

	SleepDetailBackListener(SleepDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
		activity.startActivity(new Intent(activity, LeftsideSleepActivity.class));
	}
}
