/*
 * Forgotten-password screen that reads the account field and wires the submit and back actions to
 * listener classes built with this activity. A HandlerThread-backed Handler lets the delayed task
 * run off the main thread. On destroy the pending task is removed and the thread's looper quits.
 * The back key returns to the login screen.
 */
package com.welrovio.Launcher1;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bt.notification.R;

import java.util.HashMap;

// 忘记密码
public class ForgetpasswordActivity extends Activity {
	
	/**
	 * Package-visible raw map, so the helper classes holding this activity can reach it.
	 */
	HashMap requestParams = new HashMap();	
	
	private String account;
	
	ProgressDialog progressDialog;	
	/**
	 * Created once with the activity, so onDestroy can remove exactly this instance from the
	 * handler's queue.
	 */
	Runnable delayedTask = new ForgetpasswordRunnable(this);
	Handler handler;
	EditText accountEdit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.forget_the_password);

		TextView back_top_tab_textview = (TextView) findViewById(R.id.text_back_top_tab);
		back_top_tab_textview.setText(R.string.forget_password);



		accountEdit = (LoginEditText) findViewById(R.id.forgetpasswordEdit);
		// Read during onCreate, so this holds whatever the field shows when the layout loads, not
		// what the user types later.
		account = accountEdit.getText().toString();

		HandlerThread mThread = new HandlerThread("forgetpasswordthread");
		mThread.start();

		// The Handler is bound to the background thread's looper, so anything posted to it runs
		// off the UI thread.
		handler = new Handler(mThread.getLooper());

		Button submitbutton = (Button) findViewById(R.id.forgetpasswrodBtn);

		submitbutton.setOnClickListener(new ForgetpasswordSubmitListener(this));

		ImageView img = (ImageView) findViewById(R.id.back_top_tab);

		img.setOnClickListener(new ForgetpasswordBackListener(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The pending task is removed before the looper quits, so it cannot run after the screen
		// is gone, and quitting lets the thread end.
		handler.removeCallbacks(delayedTask);
		handler.getLooper().quit();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes this screen and opens the login activity explicitly; the key event is
		// still passed to super afterwards.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			Intent intent = new Intent(this, LoginActivity.class);
			startActivity(intent);
		}
		return super.onKeyDown(keyCode, event);
	}

}
