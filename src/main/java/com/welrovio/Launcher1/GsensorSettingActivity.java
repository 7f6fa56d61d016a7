/*
 * Settings screen for the value kept in the shared preferences file and key that the g-sensor
 * screen reads. It fills an edit field with the stored value, or 10000 when none is saved, places
 * the cursor at the end, and gives an image a listener built with this activity. Touches outside
 * any view hide the soft keyboard.
 */
package com.welrovio.Launcher1;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import com.bt.notification.R;
import com.mtk.util.LogUtil;

public class GsensorSettingActivity extends Activity {

	EditText editText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gsensor_setting_activity_layout);

		editText = (EditText) findViewById(R.id.editText1);
		
		// 显示已保存的设置值
		SharedPreferences sharedPreferences = getSharedPreferences("filename", Activity.MODE_PRIVATE);
		String content = sharedPreferences.getString("keyname", "10000");
		LogUtil.log("GsensorSettingActivity", "crh>>> onCreate() content = " + content);			

		editText.setText(content);
		// Putting the selection at the text length places the cursor after the last character; for
		// "10000" that is position 5.
		editText.setSelection(editText.length());	
		
		ImageView itemImage1 = (ImageView) findViewById(R.id.itemImage1);
		itemImage1.setOnClickListener(new GsensorSettingImageListener(this));
	}
	
	@Override
	protected void onDestroy() {
		LogUtil.log("GsensorSettingActivity", 
				"crh>>> onDestroy() content = " + editText.getText().toString());
		super.onDestroy();		
	}
	
	@Override
	protected void onStop() {
		LogUtil.log("GsensorSettingActivity",
				"crh>>> onStop() content = " + editText.getText().toString());		
		super.onStop();
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Only ACTION_DOWN events that reach the activity, meaning no view consumed them, hide the
		// keyboard; every event still goes to super.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			System.out.println("down");

			if (getCurrentFocus() != null) {
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				// Hiding the keyboard needs a window token, so both the focused view and its token
				// are checked first.
				if (getCurrentFocus().getWindowToken() != null) {
					imm.hideSoftInputFromWindow(getCurrentFocus()
							.getWindowToken(),
							InputMethodManager.HIDE_NOT_ALWAYS);
				}
			}
		}

		return super.onTouchEvent(ev);
	}	
	
}
