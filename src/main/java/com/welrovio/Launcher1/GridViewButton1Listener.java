/*
 * Opens the what's-new screen on top of the grid screen. The grid screen is not finished.
 */
package com.welrovio.Launcher1;

import android.content.Intent;
import android.view.View;

/** The grid's first button: what's new. */
class GridViewButton1Listener implements View.OnClickListener {
	final GridViewActivity activity;

	GridViewButton1Listener(GridViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, WhatsnewActivity.class));
	}
}
