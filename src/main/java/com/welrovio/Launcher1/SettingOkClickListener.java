/*
 * Sends the device name typed on the watch screen to the watch, but only when the service's remote
 * device is connected. Otherwise it shows the connect prompt.
 */
package com.welrovio.Launcher1;

import android.view.View;
import android.widget.Toast;

import com.bt.notification.R;
import com.mtk.service.MainService;

/** Sends the entered name to the watch. */
class SettingOkClickListener implements View.OnClickListener {
	final WatchActivity activity;
	final MainService mainService;

	SettingOkClickListener(WatchActivity activity, MainService mainService) {
		this.activity = activity;
		this.mainService = mainService;
	}

	@Override
	public void onClick(View v) {
		if (!mainService.remoteDevice.isConnected()) {
			Toast.makeText(activity.getApplicationContext(), R.string.connect_device_prompt, Toast.LENGTH_SHORT).show();
			return;
		}
		// The name is trimmed and sent even when empty. The success toast follows without checking
		// any result from sendDeviceName.
		activity.sendDeviceName(activity.deviceNameInput.getText().toString().trim());
		Toast.makeText(activity.getApplicationContext(), R.string.SettingPersonInfoActivity_bcOK, Toast.LENGTH_SHORT).show();
	}
}
