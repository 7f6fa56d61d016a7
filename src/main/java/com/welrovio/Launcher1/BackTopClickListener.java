/*
 * Closes the watch screen when its top back tab is clicked, without starting any other screen.
 */
package com.welrovio.Launcher1;

import android.view.View;

class BackTopClickListener implements View.OnClickListener {
	final WatchActivity activity;

	BackTopClickListener(WatchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
