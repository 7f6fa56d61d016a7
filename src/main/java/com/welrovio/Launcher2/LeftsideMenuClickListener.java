/*
 * Routes taps on the side menu list by row position. Rows 0, 1, 4 and 5 set the title on the
 * current activity, finish it and start the matching page. Rows 2 and 3 first need a non-empty
 * session id and a connection, and otherwise show the login prompt or the not-connected notice.
 * Row 2 then opens the history page. Row 3 keeps the current activity, shows a loading dialog and
 * starts SyncHistoryRunnable on a new thread. Any other position toggles the menu.
 */
package com.welrovio.Launcher2;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.bt.notification.R;

class LeftsideMenuClickListener
  implements AdapterView.OnItemClickListener
{
	LeftsideMenuClickListener(BaseActivity activity)
	  {
	    this.activity = activity;
	  }
	 
	  @Override
	  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	  {
		switch (position)
	    {
	    case 0:
	    // Each page case ends with return, so only positions outside 0 to 5 reach the menu toggle.
	    this.activity.titleView.setText(this.activity.getText(R.string.accessories_leftside_homepage));
		this.activity.finish();
		this.activity.startActivity(new Intent(this.activity, LeftsideHomepageActivity.class));
	    return;
	    case 1:
	    	this.activity.titleView.setText(this.activity.getText(R.string.accessories_leftside_sleep));
	    	Intent intent=new Intent(this.activity,LeftsideSleepActivity.class);
			this.activity.finish();
			this.activity.startActivity(intent);
	    return;
	    case 2:
	    	if(UserInfo.sessionId.equals("")){
	    		BaseActivity.showLogin(this.activity);
	  		  return;
			}
			if(!this.activity.isConnected()){
				this.activity.showNotConnected();
				return;
			}
	    	this.activity.titleView.setText(this.activity.getText(R.string.accessories_leftside_history));
	    	this.activity.finish();
	    	this.activity.startActivity(new Intent(this.activity, LeftsideHistoryActivity.class));
	      
	    return;
	    case 3:
	    	if(UserInfo.sessionId.equals("")){
	    		BaseActivity.showLogin(this.activity);
	  		  return;
			}
			if(!this.activity.isConnected()){
				this.activity.showNotConnected();
				return;
			}
			
			// The dialog goes into the activity's loadingDialog field and is shown before the
			// thread starts; the runnable gets this listener, and so the activity through its
			// field.
			this.activity.loadingDialog = this.activity.sportsData.createLoadingDialog(this.activity,	this.activity.getString(R.string.leftside_sync_data_history));
			this.activity.loadingDialog.show();	
			new Thread(new SyncHistoryRunnable(this)).start();
	    return;
	    case 4:
	    	this.activity.titleView.setText(this.activity.getText(R.string.accessories_leftside_setting));
	    	this.activity.finish();
	    	this.activity.startActivity(new Intent(this.activity, LeftsideSettingActivity.class));
	    return;
	    case 5:
	    	this.activity.titleView.setText(this.activity.getText(R.string.accessories_leftside_about));
	    	this.activity.finish();
	    	this.activity.startActivity(new Intent(this.activity, LeftsideAboutmeActivity.class));
	    return;
	      
	      
	    default:
	    	

	      this.activity.menu.toggle();
	    }
	  }
	  
	  
	  final BaseActivity activity;
	}
