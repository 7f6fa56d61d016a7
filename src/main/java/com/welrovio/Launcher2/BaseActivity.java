/*
 * Gives the side-menu pages their shared setup. A subclass sets its layout, then calls initMenu to
 * fill the title and the six-entry menu and to attach the click listeners. registerWatchReceiver,
 * isConnected and showNotConnected are used to follow the watch and report when it is not
 * connected.
 */
package com.welrovio.Launcher2;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.SlidingDrawer;
import android.widget.TextView;
import android.widget.Toast;

import com.bt.notification.R;
import com.mtk.service.MainService;
import com.welrovio.Launcher1.LoginActivity;

/** A page with the side menu: home, sleep, history, sync, settings and about, in that order. */
public class BaseActivity extends Activity {
	TextView titleView;
	SlidingDrawer menu;
	Dialog loadingDialog;
	/**
	 * Each page builds its own SportsData and AccountManager when it is constructed. The
	 * AccountManager keeps a reference to this page.
	 */
	final SportsData sportsData = new SportsData();
	final AccountManager accountManager = new AccountManager(this);

	/** Called after setContentView with a layout that includes leftside_menu. */
	final void initMenu(int titleId) {
		titleView = (TextView) findViewById(R.id.title_text);
		titleView.setText(titleId);
		menu = (SlidingDrawer) findViewById(R.id.menu);
		ListView menuList = (ListView) findViewById(R.id.menu_list);
		// The clicked position passed to LeftsideMenuClickListener follows this array's order, 0
		// to 5, so reordering the entries changes what each position means.
		menuList.setAdapter(new ArrayAdapter<CharSequence>(this, android.R.layout.simple_list_item_1, new CharSequence[] {
				getText(R.string.accessories_leftside_homepage), getText(R.string.accessories_leftside_sleep),
				getText(R.string.accessories_leftside_history), getText(R.string.leftside_sync_data_history),
				getText(R.string.accessories_leftside_setting), getText(R.string.accessories_leftside_about) }));
		menuList.setOnItemClickListener(new LeftsideMenuClickListener(this));
		findViewById(R.id.main_btn_below).setOnClickListener(new MainButtonClickListener(this));
	}

	/** Registers for the watch's messages, which the watch service broadcasts inside the app. */
	final void registerWatchReceiver(BroadcastReceiver receiver, String... actions) {
		IntentFilter filter = new IntentFilter();
		for (String action : actions) {
			filter.addAction(action);
		}
		// From Android 13, the receiver is registered as not exported, so only broadcasts from
		// inside the app reach it. Older versions take no flag.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(receiver, filter);
		}
	}

	boolean isConnected() {
		// Asks the MainService singleton, so this throws if the service instance or its connection
		// is not there yet.
		return MainService.getInstance().bluetoothConnection.isConnected();
	}

	void showNotConnected() {
		Toast.makeText(this, R.string.connect_device_prompt, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Static and taking a Context, so a helper holding any page, such as AccountManager, can open
	 * login without finishing that page.
	 */
	static void showLogin(Context context) {
		context.startActivity(new Intent(context, LoginActivity.class));
	}
}
