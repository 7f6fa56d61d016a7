/*
 * On a background thread, fetches the server's sports records for the week into SportsData's
 * static server table. It then sums each day's steps on the UI thread and lists them. weekDays and
 * recordsOf are static and are also used by the sleep week page, the day detail and
 * SyncHistoryRunnable. Their date format must therefore match the dates the records carry.
 */
package com.welrovio.Launcher2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.bt.notification.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** The last seven days' steps from the server, one row a day; a day opens its records. */
public class SportsWeekdataFragmentActivity extends Activity {
	private final SportsData sportsData = new SportsData();
	/**
	 * Rows use indexes 1 to 7; index 0 and index 8 only bound the ranges.
	 */
	final List<String> days = weekDays();
	ListView weekList;

	/** Nine days as the records write them (year-month-day, no leading zeros): the eve, the week up to today, tomorrow. */
	static List<String> weekDays() {
		List<String> days = new ArrayList<String>();
		Calendar day = Calendar.getInstance();
		// Starts seven days back. Calendar rolls the month and year itself when the days cross a
		// boundary.
		day.add(Calendar.DAY_OF_MONTH, -7);
		for (int i = 0; i < 9; i++) {
			// Calendar.MONTH is zero-based, hence the +1.
			days.add(day.get(Calendar.YEAR) + "-" + (day.get(Calendar.MONTH) + 1) + "-" + day.get(Calendar.DAY_OF_MONTH));
			day.add(Calendar.DAY_OF_MONTH, 1);
		}
		return days;
	}

	/** The server's records that started on a day: {steps, km, start, end}. */
	static List<String[]> recordsOf(String day) {
		List<String[]> records = new ArrayList<String[]>();
		for (int i = 0; i < SportsData.server_data_row; i++) {
			String[] record = SportsData.server_data[i];
			// The trailing space keeps day "Y-M-1" from matching a record that starts on "Y-M-15".
			// Rows with a null steps or start field are skipped.
			if (record[0] != null && record[2] != null && record[2].startsWith(day + " ")) {
				records.add(record);
			}
		}
		return records;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.week_data);
		((TextView) findViewById(R.id.text_back_top_tab)).setText(R.string.leftside_sports_data_history);
		findViewById(R.id.back_top_tab).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
				startActivity(new Intent(SportsWeekdataFragmentActivity.this, LeftsideHistoryActivity.class));
			}
		});
		weekList = (ListView) findViewById(R.id.week_list);
		weekList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(SportsWeekdataFragmentActivity.this, SportsWeekDayDetailActivity.class);
				// Position 0 shows days[1], hence the +1.
				startActivity(intent.putExtra("day", days.get(position + 1)));
			}
		});
		new Thread(new Runnable() {
			@Override
			public void run() {
				// The range runs from six days ago to tomorrow's date, so today lies inside it.
				sportsData.getSportsdataFromServer(days.get(1), days.get(8));
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						showWeek();
					}
				});
			}
		}).start();
	}

	private void showWeek() {
		List<String> rows = new ArrayList<String>();
		for (String day : days.subList(1, 8)) {
			int steps = 0;
			for (String[] record : recordsOf(day)) {
				// Steps must parse as an int; a non-numeric value throws NumberFormatException
				// here on the UI thread.
				steps += Integer.parseInt(record[0]);
			}
			rows.add(day + "  " + steps + " " + getString(R.string.leftside_steps));
		}
		weekList.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, rows));
	}
}
