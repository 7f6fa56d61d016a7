/*
 * Runs off the UI thread. The sports fetch and the sleep fetch run one after the other, and the
 * loading dialog is dismissed on the UI thread only after both have returned.
 */
package com.welrovio.Launcher2;

import java.util.List;

/** Fetches the week's sports and sleep records from the server, then closes the loading dialog. */
class SyncHistoryRunnable implements Runnable {
	final LeftsideMenuClickListener listener;

	SyncHistoryRunnable(LeftsideMenuClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		final BaseActivity activity = listener.activity;
		List<String> days = SportsWeekdataFragmentActivity.weekDays();
		// Same sports range as the week page: days[1], six days ago, up to days[8], tomorrow.
		activity.sportsData.getSportsdataFromServer(days.get(1), days.get(days.size() - 1));
		// From the boundary on days[0] to the boundary on days[7], today, which spans exactly the
		// seven nights the sleep week page shows.
		new SleepData().fetchSleepData(SleepWeekdataFragmentActivity.nightStart(days.get(0)),
				SleepWeekdataFragmentActivity.nightStart(days.get(days.size() - 2)));
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				activity.loadingDialog.dismiss();
			}
		});
	}
}
