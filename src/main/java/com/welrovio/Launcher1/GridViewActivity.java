/*
 * Home grid that reads an optional session map from the launching intent to show the user name and
 * keep the session id. It then builds six icon-and-label items for a GridView whose adapter and
 * item listener get this activity, and wires two buttons the same way. gridView, itemImages,
 * itemList and sessionId are package-visible, so those helper classes in the package can read
 * them.
 */
package com.welrovio.Launcher1;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.bt.notification.R;
import com.mtk.service.MainService;
import com.mtk.util.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class GridViewActivity extends Activity {

	GridView gridView;
	
	private String[] itemTexts = null;
	int[] itemImages = null;
	ArrayList itemList;
	
	private HashMap session;
	
	/**
	 * Stays an empty string, not null, when no session bundle arrived.
	 */
	String sessionId = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.grid_view_activity_layout);

		Intent intent  = getIntent();
		LogUtil.log("GridViewActivity", "crh>>> GridViewActivity intent = " + intent);
		// The bundle arrives under the "session" extra and holds a serializable HashMap under
		// "sessionid"; the map's keys s_userid, s_username and s_sessionid are read as strings.
		Bundle bd = intent.getBundleExtra("session");
		LogUtil.log("GridViewActivity", "crh>>> GridViewActivity bundle = " + bd);
		if(bd != null){
			session = (HashMap) bd.getSerializable("sessionid");
			LogUtil.log("GridViewActivity", "crh>>> GridViewActivity session = " + session);
			String userid_info = (String) session.get("s_userid");
			String username_info = (String) session.get("s_username");
			sessionId = (String) session.get("s_sessionid");

			LogUtil.log("GridViewActivity", "crh>>> GridViewActivity userid_info = " + userid_info);
			LogUtil.log("GridViewActivity", "crh>>> GridViewActivity username_info = " + username_info);
			LogUtil.log("GridViewActivity", "crh>>> GridViewActivity session_id = " + sessionId);

			TextView username_show = (TextView) findViewById(R.id.username_show);
			username_show.setText(username_info);
		}else{
			TextView username_show = (TextView) findViewById(R.id.username_show);
			username_show.setText("测试");
		}

		Button button1 = (Button) findViewById(R.id.button1);
		button1.setOnClickListener(new GridViewButton1Listener(this));
		
		Button button2 = (Button) findViewById(R.id.button2);
		button2.setOnClickListener(new GridViewButton2Listener(this));


		// itemImages and itemTexts are parallel arrays: index i of each makes one cell, so both
		// must keep the same length and order, because the loop below runs over itemTexts.length.
		itemImages = new int[] { R.drawable.ic_main_connection,
				R.drawable.ic_main_settings, R.drawable.ic_main_app_store,
				R.drawable.ic_main_watch_bg,
				R.drawable.ic_main_watch_simulator,
				R.drawable.ic_main_tm_store };

		itemTexts = new String[] { getString(R.string.bluetooth_setting_activity),
				getString(R.string.setting_activity), getString(R.string.notification_preference_category),
				getString(R.string.health_control), getString(R.string.watch_customize),
				getString(R.string.recommended_application_preference_title) };

		gridView = (GridView) findViewById(R.id.gridview);
		// A transparent selector removes the default highlight drawn on a pressed cell.
		gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));

		// Each item is a map with the key itemImage holding a drawable id and the key itemText
		// holding its label.
		itemList = new ArrayList();
		for (int i = 0; i < itemTexts.length; i++) {
			HashMap itemHashMap = new HashMap();
			itemHashMap.put("itemImage", itemImages[i]);
			itemHashMap.put("itemText", itemTexts[i]);
			itemList.add(itemHashMap);
		}		
	    
		gridView.setAdapter(new GridViewAdapter(this,this));

		gridView.setOnItemClickListener(new GridViewItemClickListener(this));
		
		// The returned instance is not kept here.
		MainService.getInstance();
	}

}
