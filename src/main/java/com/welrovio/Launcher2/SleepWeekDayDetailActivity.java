/*
 * Lists the sleep sessions of one day chosen from a week of records, one row per session.
 * SleepData's static selectedDay picks which of seven static string tables to read, so it must be
 * set before this activity is created, while the row count comes from this activity's own
 * SleepData instance. For each row, the begin and end strings give the elapsed time through
 * minutesBetween, the deep-sleep string gives hours and minutes, and the begin and end text is
 * shown unchanged. A SimpleAdapter binds the rows to the shared row layout, and the back key opens
 * SportsWeekdataFragmentActivity.
 */
package com.welrovio.Launcher2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.bt.notification.R;
import com.mtk.util.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class SleepWeekDayDetailActivity extends Activity {
	
	private TextView txt;
	private ImageView btn_back;
	private SleepData  sleepData = new SleepData();

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
		// After the default back handling runs and this activity is finished, the week overview
		// activity is started explicitly as the next screen.
		Intent intent = new Intent(this, SportsWeekdataFragmentActivity.class);
		startActivity(intent);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		
		LogUtil.log("SleepWeekDayDetailActivity","wwj>>>onCreate()--11");
		super.onCreate(savedInstanceState);	
		setContentView(R.layout.sleep_week_day_detail);
		LogUtil.log("SleepWeekDayDetailActivity","wwj>>>onCreate()--22");
		
		
		/**** init share view ****/
		
		txt=(TextView)findViewById(R.id.text_back_top_tab); 
		txt.setText(this.getText(R.string.sleep_sports_detail_data)); 				
		btn_back = (ImageView)findViewById(R.id.back_top_tab);
		btn_back.setOnClickListener(new SleepWeekDayBackListener(this));

		ListView lv = (ListView)findViewById(R.id.sleep_weekday_id);		
		int spend_time_hour,spend_time_min;
		// Receives one map per row, in table order, and becomes the adapter's data.
		ArrayList<HashMap<String, String>> mylist = new ArrayList<HashMap<String,String>>();
        // The row count comes from this instance's serverRecordNum, but the table is chosen by the
        // static SleepData.selectedDay. The chosen table must hold at least serverRecordNum rows of
        // at least three columns.
        for(int i=0;i< sleepData.serverRecordNum;i++){
		HashMap<String, String> map = new HashMap<String,String>();	
		// Reset to null for every row; if selectedDay is outside 0 to 6, no branch below assigns
		// them, and they reach minutesBetween and Integer.valueOf still null.
		String server_begintime_time=null;
		String server_endtime_time=null;
		String sleep_deep_time=null;
		
		// selectedDay picks which of the seven tables to read; columns: deep sleep, begin, end
		LogUtil.log("SleepWeekDayDetailActivity","wwj>>>Sleepdata.flag["+i+"]"+SleepData.selectedDay);
		// Values 0 through 6 select the records of six days ago, then of each later day up to today,
		// in that order.
		if(SleepData.selectedDay==0){
			sleep_deep_time=SleepData.sixDaysAgoRecords[i][0];
			server_begintime_time=SleepData.sixDaysAgoRecords[i][1];
			server_endtime_time=SleepData.sixDaysAgoRecords[i][2];
		}
		else if(SleepData.selectedDay==1){
			sleep_deep_time=SleepData.fiveDaysAgoRecords[i][0];
			server_begintime_time=SleepData.fiveDaysAgoRecords[i][1];
			server_endtime_time=SleepData.fiveDaysAgoRecords[i][2];
		}
		else if(SleepData.selectedDay==2){
			sleep_deep_time=SleepData.fourDaysAgoRecords[i][0];
			server_begintime_time=SleepData.fourDaysAgoRecords[i][1];
			server_endtime_time=SleepData.fourDaysAgoRecords[i][2];
		}
		else if(SleepData.selectedDay==3){
			sleep_deep_time=SleepData.threeDaysAgoRecords[i][0];
			server_begintime_time=SleepData.threeDaysAgoRecords[i][1];
			server_endtime_time=SleepData.threeDaysAgoRecords[i][2];
		}
		else if(SleepData.selectedDay==4){
			sleep_deep_time=SleepData.twoDaysAgoRecords[i][0];
			server_begintime_time=SleepData.twoDaysAgoRecords[i][1];
			server_endtime_time=SleepData.twoDaysAgoRecords[i][2];
		}
		else if(SleepData.selectedDay==5){
			sleep_deep_time=SleepData.yesterdayRecords[i][0];
			server_begintime_time=SleepData.yesterdayRecords[i][1];
			server_endtime_time=SleepData.yesterdayRecords[i][2];
		}
		else if(SleepData.selectedDay==6){
			sleep_deep_time=SleepData.todayRecords[i][0];
			server_begintime_time=SleepData.todayRecords[i][1];
			server_endtime_time=SleepData.todayRecords[i][2];
		}
		
		
		// Uses the two-string form of minutesBetween, passing the stored begin and end text
		// directly instead of separate numeric fields.
		long time_dif = sleepData.minutesBetween(server_begintime_time, server_endtime_time);
		LogUtil.log("SleepWeekDayDetailActivity","wwj>>>time_dif["+i+"]"+String.valueOf(time_dif));	
		 if(null==String.valueOf(time_dif))
		  {
			continue;
		  }
		  else{
			// Split exactly as in the latest-records list: 200 minutes gives 3 hours 20 minutes,
			// and an hour count of 0 shows minutes only.
			spend_time_hour = (int)(time_dif / 60);
			  LogUtil.log("SleepWeekDayDetailActivity","wwj>>>spend_time_hour="+spend_time_hour);	
			spend_time_min = (int)(time_dif-(spend_time_hour*60));
			LogUtil.log("SleepWeekDayDetailActivity","wwj>>>spend_time_min="+spend_time_min);
			if(spend_time_hour==0)
			 {
			   map.put("ItemTitle", getText(R.string.leftside_spend_time)+":"+String.valueOf(spend_time_min)+this.getText(R.string.leftside_min_unit));			   
			 }
			else
			 {
			   map.put("ItemTitle", getText(R.string.leftside_spend_time)+":"+String.valueOf(spend_time_hour)+this.getText(R.string.leftside_hour_unit)+String.valueOf(spend_time_min)+this.getText(R.string.leftside_min_unit));			   
			 }
			
			
			LogUtil.log("SleepWeekDayDetailActivity","wwj>>>server_deepsleep["+i+"]"+sleep_deep_time);
			// The deep-sleep column holds minutes as text, and Integer.valueOf throws
			// NumberFormatException on null or on any non-integer text such as "75.5", so the
			// table must store whole numbers; "75" gives 1 hour 15 minutes.
			int deepsleep_hour = Integer.valueOf(sleep_deep_time)/60;
			int deepsleep_min = Integer.valueOf(sleep_deep_time)-deepsleep_hour*60;
			
			if(deepsleep_hour==0)
			{
				map.put("ItemTitle2", getText(R.string.leftside_deep_sleep)+":"+String.valueOf(deepsleep_min)+this.getText(R.string.leftside_min_unit));			   
			}
			else
			{
				map.put("ItemTitle2", getText(R.string.leftside_deep_sleep)+":"+String.valueOf(deepsleep_hour)+this.getText(R.string.leftside_hour_unit)+String.valueOf(deepsleep_min)+this.getText(R.string.leftside_min_unit));			   
			}			
			
			// Begin and end strings are shown exactly as stored, joined by an em dash, with none
			// of the zero padding applied in the latest-records list.
			map.put("ItemText", server_begintime_time+"\u2014"+server_endtime_time);
			
			mylist.add(map);
		  }
		
		}		
		// Uses the same row layout and key-to-id pairing as the latest-records list; keys and ids
		// match by position, so both arrays must change together.
		SimpleAdapter mSchedule = new SimpleAdapter(this, mylist,R.layout.my_simple_sleepdetail_item,
				                 new String[] {"ItemTitle","ItemTitle2","ItemText"},
				                 new int[] {R.id.ItemTitle,R.id.ItemTitle2,R.id.ItemText});
		lv.setAdapter(mSchedule);
	}
	
}
