/*
 * Opens the features screen on top of the grid screen. The grid screen is not finished.
 */
package com.welrovio.Launcher1;

import android.content.Intent;
import android.view.View;

/** The grid's second button: the features page. */
class GridViewButton2Listener implements View.OnClickListener {
	final GridViewActivity activity;

	GridViewButton2Listener(GridViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, FeaturesActivity.class));
	}
}
