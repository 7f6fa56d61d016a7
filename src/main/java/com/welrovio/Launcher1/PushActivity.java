/*
 * Shows one checkbox that reads and writes UserInfo.pushEnabled, a static field. The choice lasts
 * only as long as that field, because nothing here writes it to storage.
 */
package com.welrovio.Launcher1;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.bt.notification.R;
import com.welrovio.Launcher2.UserInfo;

/** Push settings: whether the phone's notifications are pushed to the watch. */
public class PushActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.push_activity_layout);
		((TextView) findViewById(R.id.text_back_top_tab)).setText(R.string.push_setting);
		findViewById(R.id.back_top_tab).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		CheckBox push = (CheckBox) findViewById(R.id.push_switch);
		// The saved state is applied before the listener is attached, so filling in the checkbox
		// does not trigger a write back.
		push.setChecked(UserInfo.pushEnabled);
		push.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Every toggle is written straight away. No confirm step exists, and leaving the
				// screen keeps the last state.
				UserInfo.pushEnabled = isChecked;
			}
		});
	}
}
