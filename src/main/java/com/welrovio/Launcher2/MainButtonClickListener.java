/*
 * Toggles login state from the main button and refreshes the button label below it from UserInfo.
 */
package com.welrovio.Launcher2;

import android.view.View;
import android.widget.TextView;

import com.bt.notification.R;

class MainButtonClickListener implements View.OnClickListener {
    final BaseActivity activity;

	MainButtonClickListener(BaseActivity activity) {
		this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The label is set before the login or logout call, so it shows the state from before this
        // click.
        TextView btn = (TextView) activity.findViewById(R.id.main_btn_below);
    	
    	if(UserInfo.sessionId.equals("")) {
    		btn.setText(R.string.lgoin_or_register);
    	} else {
    		btn.setText(UserInfo.nickname);
    	}
    	
        // Login and logout alternate according to accountManager's current state.
        if (activity.accountManager.isLoggedIn())
            activity.accountManager.logout();
        else
        	activity.accountManager.login();
    }
}
