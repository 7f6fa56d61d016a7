/*
 * Lists the first SportsData.latest_data_row rows of the static latest_data table, read once in
 * onCreate, so data that arrives later needs the screen reopened. Each row shows the date, the
 * start and end time, and the step count.
 */
package com.welrovio.Launcher2;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.bt.notification.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/** The latest day's sports records from the watch (SportsData.latest_data), opened from the home steps. */
public class SportsDetailActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sports_detail);
		((TextView) findViewById(R.id.text_back_top_tab)).setText(R.string.sleep_sports_detail_data);
		findViewById(R.id.back_top_tab).setOnClickListener(new SportsDetailHomeClickListener(this));
		// Pads hours and minutes to two digits, for example 7 becomes "07".
		DecimalFormat df = new DecimalFormat("00");
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < SportsData.latest_data_row; i++) {
			int[] record = SportsData.latest_data[i];
			// Columns 0 to 2 are year, month and day; 3 and 4 the start; 8 and 9 the end; 10 the
			// steps. For example, 7, 5, 8, 30 and 1200 give "07:05—08:30  1200" followed by the
			// steps word.
			rows.add(record[0] + "-" + record[1] + "-" + record[2] + " " + df.format(record[3]) + ":" + df.format(record[4])
					+ "\u2014" + df.format(record[8]) + ":" + df.format(record[9]) + "  " + record[10] + " "
					+ getString(R.string.leftside_steps));
		}
		((ListView) findViewById(R.id.day_list)).setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, rows));
	}
}
