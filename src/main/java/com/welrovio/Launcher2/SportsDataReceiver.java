/*
 * Receives broadcasts that refresh the homepage's today-sports panel: steps, km, calories, date
 * and goal progress. Payloads arrive as space-separated text commands in EXTRA_DATA. A
 * connection-lost broadcast resets the panel to zeros. It writes straight into the activity's
 * fields (dateView, progressBar, percentText, progress, sportsData) and reads static SportsData
 * results.
 */
package com.welrovio.Launcher2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;
import android.widget.Toast;

import com.bt.notification.R;
import com.mtk.log.Logger;

class SportsDataReceiver extends BroadcastReceiver {
    final LeftsideHomepageActivity activity;
    
    SportsDataReceiver(LeftsideHomepageActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		// All three views are looked up on every broadcast, even when the action matches neither
		// branch.
		TextView  caloriesView = (TextView)activity.findViewById(R.id.sport_calories_num);
		TextView  kmView = (TextView)activity.findViewById(R.id.sport_km_num);
		TextView  stepsView = (TextView)activity.findViewById(R.id.sport_steps_num);
		if ("RefreshSportsActivitydata".equals(action)) {
			// A missing EXTRA_DATA skips all handling, including refreshSportsData.
			byte[] content = intent.getByteArrayExtra("EXTRA_DATA");
			if (null != content) {
				// space-separated command from the watch; the first token names the command
				String command = new String(content);
				// Splitting on a single space means doubled spaces produce empty tokens, which
				// shift every index.
				String[] commands = command.split(" ");
				// This refresh runs for any payload, before the command name is checked.
				activity.refreshSportsData();
				String commandName = commands.length > 0 ? commands[0] : "";

				// More than six tokens are needed for index 6. For example "gsensor_data a b c
				// 1200 0.840 35.2" shows 1200 steps, 0.840 km and 35.2 calories as received text.
				if(commandName.equals("gsensor_data") && commands.length > 6){
					Logger.debug("LeftsideHomepageActivity", "kxt>>>commands[4] = " + commands[4]);
					Logger.debug("LeftsideHomepageActivity", "kxt>>>commands[5] = " + commands[5]);
					Logger.debug("LeftsideHomepageActivity", "kxt>>>commands[6] = " + commands[6]);
					activity.dateView.setText("- - -");
	                stepsView.setText(commands[4]);
	                kmView.setText(commands[5]);
					caloriesView.setText(commands[6]);

					try {
						// Only steps drive progress. A non-integer such as "12.5" throws after the
						// labels are already set, leaving the previous progress in place.
						activity.progress = activity.calculateProgress(Integer.valueOf(commands[4]));
						
						activity.progressBar.setProgress(activity.progress);	
						activity.percentText.setText(activity.progress + "%");
					} catch (NumberFormatException e) {
						Logger.debug("LeftsideHomepageActivity", "kxt>>>invalid steps value: " + commands[4]);
					}
				}else if(commandName.equals("gsensor_set") && commands.length > 4){
					if(commands[4].equals("1")){
						Intent refreshTodaySportsActivity = new Intent();
				        refreshTodaySportsActivity.setAction("GetSportsDataRequst");
				        activity.sendBroadcast(refreshTodaySportsActivity);
				        Logger.debug("LeftsideHomepageActivity", "kxt>>>-sendBroadcast--Sportsdata.GET_SPORTS_DATA_ACTION");
					}else{
						Toast.makeText(activity.getApplicationContext(), R.string.gsensor_stopped_prompt, Toast.LENGTH_SHORT).show();
					}
				}else if(commandName.equals("gsensor_step_record_data")){
					// reactOfSportsData parses the tokens and fills the static SportsData fields
					// read below. This branch has no length check of its own.
					activity.sportsData.reactOfSportsData(commands);
					// Zero or a negative record count resets the panel to zero values and zero
					// progress.
					if(SportsData.record_num <=0){
						activity.dateView.setText("- - ");
		                stepsView.setText("0");
		                kmView.setText("0.000");
						caloriesView.setText("0.00");				

						activity.progress = activity.calculateProgress(0);
						activity.progressBar.setProgress(activity.progress);	
						activity.percentText.setText(activity.progress + "%");
					}else{

						// The date is joined without zero-padding, so month 3 appears as "3", not
						// "03".
						activity.dateView.setText(String.valueOf(SportsData.latest_year)+"-"
								+String.valueOf(SportsData.latest_month)+"-"+String.valueOf(SportsData.latest_day));
						Logger.debug("LeftsideHomepageActivity", "kxt>>>\u8d4b\u503c-Sportsdata.latest_day_total_steps=" + SportsData.latest_day_total_steps);
						stepsView.setText(String.valueOf(SportsData.latest_day_total_steps));
						
						// Km is derived from the latest day's steps, and calories from that km
						// value, so both follow steps.
						float caculated_km_data = activity.sportsData.calculatedKmData(SportsData.latest_day_total_steps);
						Logger.debug("LeftsideHomepageActivity", "kxt>>>mSportsdata.calculated_km_data() =" + caculated_km_data);
						kmView.setText(String.valueOf(caculated_km_data));	
						Logger.debug("LeftsideHomepageActivity", "kxt>>>mSportsdata.calculated_calories_data() =" + activity.sportsData.calculatedCaloriesData(caculated_km_data));	
						caloriesView.setText(String.valueOf(activity.sportsData.calculatedCaloriesData(caculated_km_data)));				

						// Progress is recomputed from the same step total that is shown.
						activity.progress = activity.calculateProgress(SportsData.latest_day_total_steps);
						activity.percentText.setText(activity.progress + "%");
						activity.progressBar.setProgress(activity.progress);	
					}
				}
			}

		}else if("BTConnectLostRefreshSportsActivity".equals(action)){
		    // A lost connection refreshes once, then shows zero values whatever data was displayed
		    // before.
		    activity.refreshSportsData();			

		    activity.dateView.setText("- - ");
	        stepsView.setText("0");
	        kmView.setText("0.000");
			caloriesView.setText("0.00");
			activity.progress = activity.calculateProgress(0);
			activity.percentText.setText(activity.progress + "%");			
			activity.progressBar.setProgress(activity.progress);	
		}
	}
}
