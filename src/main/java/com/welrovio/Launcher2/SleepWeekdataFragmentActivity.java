/*
 * A background thread fetches the seven nights one after another through one SleepData. After each
 * fetch it copies the static serverRecords rows into tables, before the next fetch replaces them.
 * showWeek then runs on the UI thread, publishes the tables into SleepData's per-day fields and
 * lists each night's total. Until showWeek sets the adapter the list has no rows, so a tap can
 * only come after the fetch.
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
import java.util.List;

/**
 * The last seven nights from the server, one row a day. A day's night runs from the eve's
 * boundary hour to the day's; its records fill SleepData's table for that day (sixDaysAgoRecords
 * for the oldest, up to todayRecords), and a day opens its rows.
 */
public class SleepWeekdataFragmentActivity extends Activity {
	private final SleepData sleepData = new SleepData();
	/**
	 * Nine days: index 0 is the eve of the oldest night, indexes 1 to 7 label the rows, and index
	 * 8 is tomorrow.
	 */
	final List<String> days = SportsWeekdataFragmentActivity.weekDays();
	/**
	 * One table per row: index 0 is six days ago and index 6 is today. Each table is filled
	 * completely by the fetch thread before showWeek reads it.
	 */
	final String[][][] tables = new String[7][][];
	ListView weekList;

	/**
	 * The night window's edge on a day is that day's date at SleepData's boundary hour and minute,
	 * with zero seconds; no zero padding is added here.
	 */
	static String nightStart(String day) {
		return day + " " + SleepData.boundaryHour + ":" + SleepData.boundaryMinute + ":00";
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.week_data);
		((TextView) findViewById(R.id.text_back_top_tab)).setText(R.string.leftside_sleep_data_history);
		findViewById(R.id.back_top_tab).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
				startActivity(new Intent(SleepWeekdataFragmentActivity.this, LeftsideHistoryActivity.class));
			}
		});
		weekList = (ListView) findViewById(R.id.week_list);
		weekList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				SleepData.selectedDay = position;
				// The detail screen's record count comes from the cached table for the tapped day,
				// not from whichever fetch ran last.
				SleepData.serverRecordNum = tables[position].length;
				startActivity(new Intent(SleepWeekdataFragmentActivity.this, SleepWeekDayDetailActivity.class));
			}
		});
		new Thread(new Runnable() {
			@Override
			public void run() {
				for (int i = 0; i < 7; i++) {
					// Night i runs from the boundary on days[i] to the boundary on days[i+1]; its
					// result arrives in SleepData.serverRecordNum and serverRecords.
					sleepData.fetchSleepData(nightStart(days.get(i)), nightStart(days.get(i + 1)));
					tables[i] = new String[SleepData.serverRecordNum][];
					for (int j = 0; j < SleepData.serverRecordNum; j++) {
						// Copies the references to the row arrays, not the rows themselves.
						tables[i][j] = SleepData.serverRecords[j];
					}
				}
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
		// Publishes every table to the static per-day fields for other screens, index 0 being the
		// oldest night.
		SleepData.sixDaysAgoRecords = tables[0];
		SleepData.fiveDaysAgoRecords = tables[1];
		SleepData.fourDaysAgoRecords = tables[2];
		SleepData.threeDaysAgoRecords = tables[3];
		SleepData.twoDaysAgoRecords = tables[4];
		SleepData.yesterdayRecords = tables[5];
		SleepData.todayRecords = tables[6];
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < 7; i++) {
			long minutes = 0;
			for (String[] record : tables[i]) {
				// Each record's fields 1 and 2 are its start and end. For example, nights of 120,
				// 200 and 95 minutes sum to 415, shown as 6 hours 55 minutes.
				minutes += sleepData.minutesBetween(record[1], record[2]);
			}
			// Each row is labelled with days[i+1], the day on which that night ends.
			rows.add(days.get(i + 1) + "  " + minutes / 60 + getString(R.string.leftside_hour_unit) + minutes % 60
					+ getString(R.string.leftside_min_unit));
		}
		weekList.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, rows));
	}
}
