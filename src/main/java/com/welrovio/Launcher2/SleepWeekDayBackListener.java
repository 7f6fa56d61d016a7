/*
 * Back arrow of one day's sleep detail: finishes it and starts a new week page, whose onCreate
 * fetches all seven nights again.
 */
package com.welrovio.Launcher2;

import android.content.Intent;
import android.view.View;

class SleepWeekDayBackListener implements View.OnClickListener {
	final SleepWeekDayDetailActivity activity;

	SleepWeekDayBackListener(SleepWeekDayDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
		activity.startActivity(new Intent(activity, SleepWeekdataFragmentActivity.class));
	}
}
