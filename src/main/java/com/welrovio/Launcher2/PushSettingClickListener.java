/*
 * Opens the push settings screen from the homepage. When the build is flagged as a band version,
 * it shows a "not supported" toast instead.
 */
package com.welrovio.Launcher2;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.bt.notification.R;
import com.mtk.btconnection.BluetoothManager;
import com.mtk.log.Logger;
import com.welrovio.Launcher1.PushActivity;

class PushSettingClickListener implements View.OnClickListener {

    final LeftsideHomepageActivity activity;

    PushSettingClickListener(LeftsideHomepageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    	Logger.debug("LeftsideHomepageActivity", "kxt>>> imageSetting onClick()");
    	Logger.debug("LeftsideHomepageActivity", "kxt>>> BluetoothManager.IS_BAND_VERSION=" +BluetoothManager.IS_BAND_VERSION );
		// BluetoothManager.IS_BAND_VERSION is a static flag read on each click, so no activity is
		// started on band builds.
		if(BluetoothManager.IS_BAND_VERSION){	
			// The application context is used for the toast rather than the activity.
			Toast.makeText(activity.getApplicationContext(), R.string.band_not_support_push, Toast.LENGTH_SHORT).show();
		}else{		
	        Intent intent = new Intent(activity, PushActivity.class);
	        activity.startActivity(intent);
		}
    }

}
