/*
 * Edits the user's birthday in the shared profile editor, starting from UserInfo.birthday. After
 * the update task reports success, it returns to the personal info screen.
 */
package com.welrovio.Launcher2;

import android.os.Bundle;
import android.widget.EditText;

import com.bt.notification.R;

public class BirthdayActivity extends ProfileEditActivity {
	EditText birthdayEdit;
	final Runnable updateTask = new BirthdayUpdateTask(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		birthdayEdit = showEditor(R.string.ziliao_birthday, UserInfo.birthday, new BirthdayClickListener(this), backToPersonInfo());
	}

	void onBirthdayUpdated() {
		showPersonInfo();
	}
}
