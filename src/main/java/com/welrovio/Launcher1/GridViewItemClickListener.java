/*
 * Maps the position of the clicked grid cell to a screen. The first two positions open the system
 * Bluetooth and settings screens, and the next three open this app's screens.
 */
package com.welrovio.Launcher1;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.AdapterView;

/** Opens the screen of a grid item, in the order of GridViewActivity's itemTexts. */
class GridViewItemClickListener implements AdapterView.OnItemClickListener {
	final GridViewActivity activity;

	GridViewItemClickListener(GridViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent;
		switch (position) {
		case 0:
			intent = new Intent(Settings.ACTION_BLUETOOTH_SETTINGS);
			break;
		case 1:
			intent = new Intent(Settings.ACTION_SETTINGS);
			break;
		case 2:
			intent = new Intent(activity, PushActivity.class);
			break;
		case 3:
			intent = new Intent(activity, GsensorActivity.class);
			break;
		case 4:
			intent = new Intent(activity, WatchActivity.class);
			break;
		// Position 5 and any position above 4 open the recommended-apps screen, so extra cells
		// added to the grid go there too.
		default:
			intent = new Intent(activity, RecommendedAppActivity.class);
			break;
		}
		activity.startActivity(intent);
	}
}
