/*
 * Shows nickname, gender, height, weight and birthday from the static UserInfo fields as they are
 * when the screen is created. Each of the three editable rows finishes this screen and opens its
 * editor. The back arrow finishes it and opens the about-me screen, so these screens replace each
 * other instead of stacking.
 */
package com.welrovio.Launcher2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bt.notification.R;

/** The user's details from UserInfo; height, weight and birthday open their editors. */
public class SettingPersonInfoActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.person_info);
		((TextView) findViewById(R.id.text_back_top_tab)).setText(R.string.accessories_leftside_about);
		findViewById(R.id.back_top_tab).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
				startActivity(new Intent(SettingPersonInfoActivity.this, LeftsideAboutmeActivity.class));
			}
		});
		((TextView) findViewById(R.id.info_nickname)).setText(getString(R.string.nickname_hint) + ": " + UserInfo.nickname);
		((TextView) findViewById(R.id.info_gender)).setText(UserInfo.gender);
		showValue(R.id.info_height, R.string.ziliao_height, UserInfo.height, HeightActivity.class);
		showValue(R.id.info_weight, R.string.ziliao_weight, UserInfo.weight, WeightActivity.class);
		showValue(R.id.info_birthday, R.string.ziliao_birthday, UserInfo.birthday, BirthdayActivity.class);
	}

	/**
	 * Shows "label: value"; an empty value leaves nothing after the colon. Because this screen
	 * finishes on click, returning goes through a new instance, for example through
	 * ProfileEditActivity.showPersonInfo, which rereads UserInfo.
	 */
	private void showValue(int viewId, int labelId, String value, final Class<?> editor) {
		TextView view = (TextView) findViewById(viewId);
		view.setText(getString(labelId) + ": " + value);
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
				startActivity(new Intent(SettingPersonInfoActivity.this, editor));
			}
		});
	}
}
