package com.welrovio.Launcher2;

import android.os.Bundle;
import android.widget.EditText;

import com.bt.notification.R;

/** The weight stays on screen once saved; the back arrow returns to the person info. */
public class WeightActivity extends ProfileEditActivity {
	EditText weightEdit;
	final Runnable updateWeightTask = new WeightUpdateTask(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		weightEdit = showEditor(R.string.ziliao_weight, UserInfo.weight, new WeightSaveClickListener(this), new WeightBackClickListener(this));
	}
}
