/*
 * Registers its receiver at the end of onCreate and unregisters it in onDestroy, so messages count
 * only while the page exists. Parsing goes through one static SleepData shared by every instance
 * of the page. showLatestNight reads only SleepData's static latest fields, so a night parsed
 * earlier shows at once when the page reopens.
 */
package com.welrovio.Launcher2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bt.notification.R;

/**
 * Sleep: the watch's "sleep_record_data <n> ..." message (on the same broadcast as the sports
 * data) goes to SleepData.loadRecords, which keeps and uploads the latest night; the page shows
 * that night's totals, or the empty state while there is none.
 */
public class LeftsideSleepActivity extends BaseActivity {
	/**
	 * Static, so the parsed state outlives each activity instance.
	 */
	private static final SleepData sleepData = new SleepData();
	private final BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			byte[] content = intent.getByteArrayExtra("EXTRA_DATA");
			if (content != null) {
				// Decodes the payload with the platform's default charset and splits it on single
				// spaces. commands[0] is the message kind.
				String[] commands = new String(content).split(" ");
				// Messages with fewer than five tokens are ignored, so loadRecords is only given
				// at least that many fields.
				if (commands[0].equals("sleep_record_data") && commands.length > 4) {
					sleepData.loadRecords(commands);
					showLatestNight();
				}
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.leftside_sleep);
		initMenu(R.string.accessories_leftside_sleep);
		findViewById(R.id.sleep_detail).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Finishes before opening the detail, so this page is not left behind it;
				// SleepDetailBackListener starts a fresh one.
				finish();
				startActivity(new Intent(LeftsideSleepActivity.this, SleepDetailActivity.class));
			}
		});
		showLatestNight();
		// Only the sports-data action is registered, because the sleep records arrive on that same
		// broadcast.
		registerWatchReceiver(receiver, "RefreshSportsActivitydata");
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(receiver);
		super.onDestroy();
	}

	private void showLatestNight() {
		TextView date = (TextView) findViewById(R.id.sleep_date);
		TextView total = (TextView) findViewById(R.id.sleep_total);
		TextView deep = (TextView) findViewById(R.id.sleep_deep);
		// A count of zero means no night has been parsed yet, so placeholders are shown.
		if (SleepData.latestRecordNum == 0) {
			date.setText("- - ");
			total.setText("0" + getString(R.string.leftside_min_unit));
			deep.setText(getString(R.string.leftside_deep_sleep) + ":0" + getString(R.string.leftside_min_unit));
			return;
		}
		date.setText(SleepData.latestYear + "-" + SleepData.latestMonth + "-" + SleepData.latestDay);
		// The minutes are split into hours and remainder; for example, 452 minutes gives 452/60 =
		// 7 hours and 452%60 = 32 minutes.
		total.setText(getString(R.string.leftside_spend_time) + ":" + SleepData.latestDayTotalMin / 60
				+ getString(R.string.leftside_hour_unit) + SleepData.latestDayTotalMin % 60 + getString(R.string.leftside_min_unit));
		deep.setText(getString(R.string.leftside_deep_sleep) + ":" + SleepData.latestDayDeepTotalMin / 60
				+ getString(R.string.leftside_hour_unit) + SleepData.latestDayDeepTotalMin % 60 + getString(R.string.leftside_min_unit));
	}
}
