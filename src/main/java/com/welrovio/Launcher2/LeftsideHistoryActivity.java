/*
 * Builds a two-row list, sports history first and sleep history second, so that positions 0 and 1
 * mean sports and sleep. Taps go to HistoryItemClickListener. The package methods hand out the
 * item list and switch the page title to the chosen kind.
 */
package com.welrovio.Launcher2;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.bt.notification.R;

import java.util.ArrayList;
import java.util.List;

/** History: sports data or sleep data, each opening its week page. */
public class LeftsideHistoryActivity extends BaseActivity {
	/**
	 * The order of the add calls in onCreate fixes the row positions that the click listener
	 * receives.
	 */
	private final List<String> historyItems = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.leftside_history);
		initMenu(R.string.accessories_leftside_history);
		historyItems.add(getString(R.string.leftside_sports_data_history));
		historyItems.add(getString(R.string.leftside_sleep_data_history));
		ListView list = (ListView) findViewById(R.id.history_list);
		list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, historyItems));
		list.setOnItemClickListener(new HistoryItemClickListener(this));
	}

	List<String> getHistoryItems() {
		return historyItems;
	}

	void onSportsSelected() {
		titleView.setText(R.string.leftside_sports_data_history);
	}

	void onSleepSelected() {
		titleView.setText(R.string.leftside_sleep_data_history);
	}
}
