package com.welrovio.Launcher1;

import android.content.Intent;
import android.preference.Preference;

/**
 * Opens the e-book screen when its entry on the recommended-apps preference screen is clicked, and
 * returns true to mark the click as handled.
 */
class EbookClickListener implements Preference.OnPreferenceClickListener {
	final RecommendedAppActivity activity;

	EbookClickListener(RecommendedAppActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
		activity.startActivity(new Intent(activity, EbookActivity.class));
		return true;
	}
}
