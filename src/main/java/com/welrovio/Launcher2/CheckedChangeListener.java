/*
 * Copies the checked state of the push toggle into the shared UserInfo.pushEnabled flag.
 */
package com.welrovio.Launcher2;

import android.widget.CompoundButton;

class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    final LeftsideHomepageActivity activity;

    CheckedChangeListener(LeftsideHomepageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Both branches assign, so the flag always equals isChecked after a change.
        if(isChecked) {
            UserInfo.pushEnabled = true;
        }else {
            UserInfo.pushEnabled = false;
        }
    }

}
