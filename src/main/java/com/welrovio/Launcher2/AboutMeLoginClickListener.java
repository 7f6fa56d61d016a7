/*
 * Sends the user from the about-me screen to the login screen when no session is held, or to
 * personal-info settings when one is. In both cases the calling activity is finished, so it is
 * replaced rather than left underneath.
 */
package com.welrovio.Launcher2;

import android.content.Intent;
import android.view.View;

import com.welrovio.Launcher1.LoginActivity;

class AboutMeLoginClickListener implements View.OnClickListener {
    final LeftsideAboutmeActivity activity;
    
    AboutMeLoginClickListener(LeftsideAboutmeActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
    	// An empty session id means not logged in. A null sessionId would throw here.
    	if(UserInfo.sessionId.equals("")) {
			Intent intent = new Intent(activity, LoginActivity.class);
	        activity.startActivity(intent);
	        activity.finish();
    	} else {
    		Intent intent = new Intent(activity, SettingPersonInfoActivity.class);
	        activity.startActivity(intent);
	        activity.finish();
    	}
    }
}
