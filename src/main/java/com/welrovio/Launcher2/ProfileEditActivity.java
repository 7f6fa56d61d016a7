package com.welrovio.Launcher2;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bt.notification.R;

/** The frame of the height, weight and birthday screens: one value, a save button, a back arrow. */
class ProfileEditActivity extends Activity {
	ProgressDialog progressDialog;
	Handler handler;

	final EditText showEditor(int titleId, String value, View.OnClickListener save, View.OnClickListener back) {
		setContentView(R.layout.edit_value);
		((TextView) findViewById(R.id.text_back_top_tab)).setText(titleId);
		findViewById(R.id.back_top_tab).setOnClickListener(back);
		findViewById(R.id.value_save).setOnClickListener(save);
		EditText edit = (EditText) findViewById(R.id.value_edit);
		edit.setText(value);
		HandlerThread thread = new HandlerThread("profile");
		thread.start();
		handler = new Handler(thread.getLooper());
		return edit;
	}

	/** Back to the person-info screen, which shows the saved values. */
	final void showPersonInfo() {
		finish();
		startActivity(new Intent(this, SettingPersonInfoActivity.class));
	}

	final View.OnClickListener backToPersonInfo() {
		return new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showPersonInfo();
			}
		};
	}
}
