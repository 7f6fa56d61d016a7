package com.welrovio.Launcher2;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bt.notification.R;

/** Home: the day's steps, km and calories from the watch, and progress against the step target. */
public class LeftsideHomepageActivity extends BaseActivity {
	TextView dateView;
	TextView percentText;
	ProgressBar progressBar;
	int progress;
	private int stepTarget;
	private final SportsDataReceiver receiver = new SportsDataReceiver(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.leftside_homepage);
		initMenu(R.string.accessories_leftside_homepage);
		dateView = (TextView) findViewById(R.id.date_text);
		percentText = (TextView) findViewById(R.id.percent_text);
		progressBar = (ProgressBar) findViewById(R.id.progress_bar);
		CheckBox push = (CheckBox) findViewById(R.id.push_switch);
		push.setChecked(UserInfo.pushEnabled);
		push.setOnCheckedChangeListener(new CheckedChangeListener(this));
		findViewById(R.id.push_setting).setOnClickListener(new PushSettingClickListener(this));
		findViewById(R.id.unbind).setOnClickListener(new UnbindClickListener(this));
		findViewById(R.id.sport_steps_num).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(LeftsideHomepageActivity.this, SportsDetailActivity.class));
			}
		});
		refreshSportsData();
		registerWatchReceiver(receiver, "RefreshSportsActivitydata", "BTConnectLostRefreshSportsActivity");
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(receiver);
		super.onDestroy();
	}

	/** Reads the step target saved by the G-sensor setting (10000 steps until one is set). */
	void refreshSportsData() {
		stepTarget = Integer.parseInt(getSharedPreferences("filename", MODE_PRIVATE).getString("keyname", "10000"));
	}

	/** The steps as a percentage of the step target, at most 100. */
	int calculateProgress(int steps) {
		return Math.min(100, steps * 100 / Math.max(1, stepTarget));
	}
}
