/*
 * Builds a scrollable list of sleep sessions from the latest records held in a SleepData instance,
 * one row per record. onCreate loads the layout and sets the header title and back button. For
 * each record it turns the start and end fields into an elapsed time, the deep-sleep minutes into
 * hours and minutes, and the dates into a start–end range, and stores the three strings in one map
 * per row. A SimpleAdapter then binds those maps to the row layout, and the back key opens
 * LeftsideSleepActivity.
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

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;

public class SleepDetailActivity extends Activity {
	
	private TextView txt;
	private ImageView btn_back;
	/**
	 * Created along with the activity, so the rows show whatever this new SleepData holds at that
	 * moment; latestRecordNum bounds the loop, and latestRecords must hold at least that many rows
	 * of at least eleven columns, since indices 0 through 10 are read.
	 */
	private SleepData  sleepData = new SleepData();

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
		// After the default back handling runs and this activity is finished,
		// LeftsideSleepActivity is started explicitly as the next screen.
		Intent intent = new Intent(this, LeftsideSleepActivity.class);
		startActivity(intent);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		
		LogUtil.log("SleepDetailActivity","wwj>>>onCreate()--11");
		super.onCreate(savedInstanceState);	
		setContentView(R.layout.sleep_detail_activity_layout);
		LogUtil.log("SleepDetailActivity","wwj>>>onCreate()--22");
		
		
		/**** init share view ****/
		
		txt=(TextView)findViewById(R.id.text_back_top_tab); 
		txt.setText(this.getText(R.string.sleep_sports_detail_data)); 
		
		btn_back = (ImageView)findViewById(R.id.back_top_tab);
		btn_back.setOnClickListener(new SleepDetailBackListener(this));
		

		ListView lv = (ListView)findViewById(R.id.sleep_detail_id);
		int spend_time_hour,spend_time_min;
		// Receives one map per record, in record order, and becomes the adapter's data.
		ArrayList<HashMap<String, String>> mylist = new ArrayList<HashMap<String,String>>();
        for(int i=0;i< sleepData.latestRecordNum;i++){
		HashMap<String, String> map = new HashMap<String,String>();		
		// columns 0-4: start y.m.d h:m, 5-9: end y.m.d h:m, 10: deep sleep minutes
		long time_dif = sleepData.minutesBetween(sleepData.latestRecords[i][0], sleepData.latestRecords[i][1], sleepData.latestRecords[i][2],
				                           sleepData.latestRecords[i][3], sleepData.latestRecords[i][4],sleepData.latestRecords[i][5], 
				                           sleepData.latestRecords[i][6], sleepData.latestRecords[i][7],sleepData.latestRecords[i][8], 
				                           sleepData.latestRecords[i][9]);
		LogUtil.log("SleepDetailActivity","wwj>>>time_dif["+i+"]"+String.valueOf(time_dif));	
		 if(null==String.valueOf(time_dif))
		  {
			continue;
		  }
		  else{
			// The elapsed value is split by integer division: 135 gives 2 hours and 15 minutes,
			// while 45 gives 0 hours, so the branch below shows minutes only.
			spend_time_hour = (int)(time_dif / 60);
			  LogUtil.log("SleepDetailActivity","wwj>>>spend_time_hour="+spend_time_hour);	
			spend_time_min = (int)(time_dif-(spend_time_hour*60));
			LogUtil.log("SleepDetailActivity","wwj>>>spend_time_min="+spend_time_min);
			if(spend_time_hour==0)
			 {
			   map.put("ItemTitle", getText(R.string.leftside_spend_time)+":"+String.valueOf(spend_time_min)+this.getText(R.string.leftside_min_unit));			   
			 }
			else
			 {
			   map.put("ItemTitle", getText(R.string.leftside_spend_time)+":"+String.valueOf(spend_time_hour)+this.getText(R.string.leftside_hour_unit)+String.valueOf(spend_time_min)+this.getText(R.string.leftside_min_unit));			   
			 }
			
			// Deep sleep is a minute count and is split the same way: 90 becomes 1 hour 30
			// minutes, and 40 stays 40 minutes with no hour part.
			int deepsleep_time = sleepData.latestRecords[i][10];
			LogUtil.log("SleepDetailActivity","wwj>>>deepsleep["+i+"]"+deepsleep_time);
			int deepsleep_hour = Integer.valueOf(deepsleep_time)/60;
			int deepsleep_min = Integer.valueOf(deepsleep_time)-deepsleep_hour*60;
			if(deepsleep_hour==0)
			{
				map.put("ItemTitle2", getText(R.string.leftside_deep_sleep)+":"+String.valueOf(deepsleep_min)+this.getText(R.string.leftside_min_unit));			   
			}
			else
			{
				map.put("ItemTitle2", getText(R.string.leftside_deep_sleep)+":"+String.valueOf(deepsleep_hour)+this.getText(R.string.leftside_hour_unit)+String.valueOf(deepsleep_min)+this.getText(R.string.leftside_min_unit));			   
			}			
			// Pattern "00" pads hours and minutes to two digits, so hour 7 and minute 5 show as
			// 07:05; year, month and day go through String.valueOf and stay unpadded.
			DecimalFormat df = new DecimalFormat("00");
			map.put("ItemText", String.valueOf(sleepData.latestRecords[i][0])+"."+String.valueOf(sleepData.latestRecords[i][1])+"."
			+String.valueOf(sleepData.latestRecords[i][2])+" "+df.format(sleepData.latestRecords[i][3])+":"+df.format(sleepData.latestRecords[i][4])+"\u2014"+
			String.valueOf(sleepData.latestRecords[i][5])+"."+String.valueOf(sleepData.latestRecords[i][6])+"."+String.valueOf(sleepData.latestRecords[i][7])
			+" "+df.format(sleepData.latestRecords[i][8])+":"+df.format(sleepData.latestRecords[i][9]));
			
			mylist.add(map);
		  }
		
		}		
		// Keys and view ids pair up by position, so reordering one array requires reordering the
		// other, and the row layout must contain all three ids.
		SimpleAdapter mSchedule = new SimpleAdapter(this, mylist,R.layout.my_simple_sleepdetail_item,
				                 new String[] {"ItemTitle","ItemTitle2","ItemText"},
				                 new int[] {R.id.ItemTitle,R.id.ItemTitle2,R.id.ItemText});
		lv.setAdapter(mSchedule);
	}
	
}
