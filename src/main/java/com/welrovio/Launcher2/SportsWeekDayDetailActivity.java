/*
 * Titles the screen with the "day" extra and lists SportsWeekdataFragmentActivity.recordsOf for
 * that day. The records come from the static server table that the week page's fetch filled. Each
 * row shows the start and end as the server wrote them, then the steps and the kilometres.
 */
package com.welrovio.Launcher2;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.bt.notification.R;

import java.util.ArrayList;
import java.util.List;

/** One day's sports records of the week page (the "day" extra), as the server returned them. */
public class SportsWeekDayDetailActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sports_detail);
		String day = getIntent().getStringExtra("day");
		((TextView) findViewById(R.id.text_back_top_tab)).setText(day);
		findViewById(R.id.back_top_tab).setOnClickListener(new SportsWeekDayDetailHomeClickListener(this));
		List<String> rows = new ArrayList<String>();
		for (String[] record : SportsWeekdataFragmentActivity.recordsOf(day)) {
			// Record layout is {steps, km, start, end}, so indices 2 and 3 come first here.
			rows.add(record[2] + "\u2014" + record[3] + "  " + record[0] + " " + getString(R.string.leftside_steps)
					+ "  " + record[1] + " " + getString(R.string.leftside_km));
		}
		((ListView) findViewById(R.id.day_list)).setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, rows));
	}
}
