package com.welrovio.Launcher1;

import android.view.MotionEvent;
import android.view.View;

/** Dims the back button while it is pressed; the click itself goes to BackClickListener. */
class BackTouchListener implements View.OnTouchListener {
	final UserReister activity;

	BackTouchListener(UserReister activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			v.setAlpha(0.5f);
		} else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
			v.setAlpha(1f);
		}
		return false;
	}
}
