/*
 * Edits the user's height in the shared profile editor, starting from UserInfo.height. Once the
 * update completes, it returns to the personal info screen.
 */
package com.welrovio.Launcher2;

import android.os.Bundle;
import android.widget.EditText;

import com.bt.notification.R;

public class HeightActivity extends ProfileEditActivity {
	EditText heightEdit;
	final Runnable updateTask = new HeightUpdateTask(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		heightEdit = showEditor(R.string.ziliao_height, UserInfo.height, new HeightClickListener(this), backToPersonInfo());
	}

	void onHeightUpdated() {
		showPersonInfo();
	}
}
