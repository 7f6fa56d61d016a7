/*
 * Screen that shows g-sensor values exchanged through the MainService singleton. Creating it sends
 * a gsensor_set command with value 1, and destroying it sends the same command with 0. Replies
 * come in through onNewIntent as space-separated words: gsensor_data fills three rows, and
 * gsensor_set either repeats the request or shows a stopped toast. It also shows a value stored in
 * shared preferences on create and restart, and saves a PNG of the window to external storage on
 * request.
 */
package com.welrovio.Launcher1;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningTaskInfo;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bt.notification.R;
import com.mtk.service.MainService;
import com.mtk.util.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.text.DateFormat;
import java.util.Date;
import java.util.List;

public class GsensorActivity extends Activity {
	
	/**
	 * Sends the command text, then the value as a separate byte payload from the string "1"; the
	 * connection state is only logged, not checked.
	 */
	private void sendGsensorDataRequest() {
		MainService mainService = MainService.getInstance();

		String req_cmd = "gsensor_set oviphone_apk 0 0 1 ";
		String value = "1";
		LogUtil.log("GsensorActivity",
				"crh>>> sendGsensorDataRequest() msg = " + req_cmd + value);
		LogUtil.log("GsensorActivity", "crh>>> sendGsensorDataRequest() isBTConnected = "
				+ mainService.bluetoothConnection.isConnected());
		mainService.sendMessage(req_cmd);
		mainService.sendData(value.getBytes());
		LogUtil.log("GsensorActivity", "crh>>>sendGsensorDataRequest()");
	}

	/**
	 * Same command as the request, differing only in the value 0 sent after it.
	 */
	private void sendGsensorDataDisconnect() {
		MainService mainService = MainService.getInstance();

		String req_cmd = "gsensor_set oviphone_apk 0 0 1 ";
		String value = "0";
		LogUtil.log("GsensorActivity",
				"crh>>> sendGsensorDataDisconnect() msg = " + req_cmd + value);
		LogUtil.log("GsensorActivity", "crh>>> sendGsensorDataDisconnect() isBTConnected = "
				+ mainService.bluetoothConnection.isConnected());
		mainService.sendMessage(req_cmd);
		mainService.sendData(value.getBytes());
		LogUtil.log("GsensorActivity", "sendGsensorDataDisconnect()");
	}
	
	/**
	 * Captures the window's decor view through its drawing cache and writes it to
	 * WELROVIO/WELROVIO.png under external storage, replacing the same file on each call; without
	 * mounted storage it returns and writes nothing.
	 */
	final void saveScreenshot() {
		Display display = getWindowManager().getDefaultDisplay();
		 Bitmap bitmap = Bitmap.createBitmap(display.getWidth(), 
				  display.getHeight(),  Bitmap.Config.ARGB_8888);  
		
		 View v = getWindow().getDecorView();			  
		 v.setDrawingCacheEnabled(true);			  
		 Bitmap bmp = v.getDrawingCache();
		
		String extStorage = getStoragePath();
		if (extStorage == null) {
			return;
		}
		String string_path = extStorage + "/WELROVIO";
		
		try {
			File file_path = new File(string_path);
			String string_img = string_path + "/" + "WELROVIO.png";
			File file_img = new File(string_img);
			if (!file_path.exists()) {
				file_path.mkdirs();
			}
			if (!file_img.exists()) {
				file_img.createNewFile();
			}
			// try-with-resources closes the stream even if compress throws; for PNG the quality
			// argument 90 has no effect, because PNG is lossless.
			try (FileOutputStream fos_img = new FileOutputStream(file_img)) {
				if (fos_img != null) {
					bmp.compress(Bitmap.CompressFormat.PNG, 90, fos_img);
					fos_img.flush();
				}
			}
		} catch (Exception e) {
			// Any IO failure is only printed, so the caller gets no signal that nothing was saved.
			e.printStackTrace();
		}
	}

    /**
     * Returns the external storage root as a path string, or null when the state is anything but
     * mounted, for example read-only or removed.
     */
    final String getStoragePath() {
		File dir = null;
		
		boolean sdCardExist = Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
		if (sdCardExist) {
			dir = Environment.getExternalStorageDirectory();
		}	
		
		return dir == null ? null : dir.toString();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gsensor_activity_layout);

		ImageView itemImage1 = (ImageView) findViewById(R.id.itemImage1);
		itemImage1.setOnClickListener(new GsensorImage1Listener(this));

		ImageView itemImage2 = (ImageView) findViewById(R.id.itemImage2);
		itemImage2.setOnClickListener(new GsensorImage2Listener(this));
		
		TextView dateText = (TextView) findViewById(R.id.dateText);
		
		Date now = new Date();
		String f_date = DateFormat.getDateInstance(DateFormat.FULL).format(now);
		String f_time = DateFormat.getTimeInstance(DateFormat.SHORT).format(now);
		dateText.setText(f_date + " " + f_time);
		
		ActivityManager mActivityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		// Asks for just the single most recent task, whose top activity is logged next to this
		// class's name.
		List rtis = mActivityManager.getRunningTasks(1);
		RunningTaskInfo rti = (RunningTaskInfo) rtis.get(0);
		LogUtil.log("GsensorActivity", "top Activity = " + rti.topActivity.getClassName());
		LogUtil.log("GsensorActivity", "this Activity = " + GsensorActivity.class.getName());
		
		// 显示已保存的设置值
		SharedPreferences sharedPreferences = getSharedPreferences("filename", Activity.MODE_PRIVATE);
		// Shows 10000 until the settings screen has saved a value under the same file and key.
		String content = sharedPreferences.getString("keyname", "10000");
		LogUtil.log("GsensorActivity", "crh>>> onCreate() content = " + content);			
		TextView textView1 = (TextView) findViewById(R.id.textView1);		
		textView1.setText(content);
		sendGsensorDataRequest();
	}

	@Override
	protected void onDestroy() {
		LogUtil.log("GsensorActivity", "crh>>> onDestroy()");
		sendGsensorDataDisconnect();
		super.onDestroy();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		// setIntent makes later getIntent calls return this newest intent.
		setIntent(intent);

		byte[] data = intent.getByteArrayExtra("EXTRA_DATA");
		// The bytes are decoded with the platform default charset and split on single spaces; for
		// "gsensor_data a b c 12 34 56" commands[4], [5] and [6] are "12", "34" and "56".
		String content = new String(data);
		String[] commands = content.split(" ");
		
		for (int i = 0; i < commands.length; i++) {
			LogUtil.log("GsensorActivity", "crh>>>commands[" + i + "] = " + commands[i]);
		}

		LogUtil.log("GsensorActivity", "crh>>> onNewIntent()");

		// A gsensor_data message needs at least seven words, since words 4, 5 and 6 fill row2,
		// row3 and row4.
		if (commands[0].equals("gsensor_data")) {
			TextView row2 = (TextView) findViewById(R.id.row2);
			TextView row3 = (TextView) findViewById(R.id.row3);
			TextView row4 = (TextView) findViewById(R.id.row4);
			
			LogUtil.log("GsensorActivity", "crh>>>commands[4] = " + commands[4]);
			LogUtil.log("GsensorActivity", "crh>>>commands[5] = " + commands[5]);
			LogUtil.log("GsensorActivity", "crh>>>commands[6] = " + commands[6]);			
			
			row2.setText(commands[4]);
			row3.setText(commands[5]);
			row4.setText(commands[6]);

		} else if (commands[0].equals("gsensor_set")) {
			// For gsensor_set, a word 4 of "1" sends the start request again, and any other value
			// shows the stopped prompt.
			if(commands[4].equals("1")){
				sendGsensorDataRequest();
			}else{
				
				Context context = getApplicationContext();
				int duration = Toast.LENGTH_SHORT;

				Toast toast = Toast.makeText(context, R.string.gsensor_stopped_prompt, duration);
				toast.show();
				
			}
		}
	}

	@Override
	protected void onRestart() {
		// The stored value is read again here because onCreate does not run when the screen comes
		// back from being stopped, and the settings screen may have changed it meanwhile.
		super.onRestart();
		LogUtil.log("GsensorActivity", "crh>>> onRestart()");
		// 显示已保存的设置值
		SharedPreferences sharedPreferences = getSharedPreferences("filename", Activity.MODE_PRIVATE);
		String content = sharedPreferences.getString("keyname", "10000");
		LogUtil.log("GsensorActivity", "crh>>> onCreate() content = " + content);			
		TextView textView1 = (TextView) findViewById(R.id.textView1);		
		textView1.setText(content);
	}

	@Override
	protected void onStart() {
		super.onStart();
		LogUtil.log("GsensorActivity", "crh>>> onStart()");
	}
        
}
