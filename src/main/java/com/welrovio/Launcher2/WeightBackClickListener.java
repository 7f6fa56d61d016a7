/*
 * Handles the weight page's back button by finishing that activity and then starting the personal
 * info settings page in its place.
 */
package com.welrovio.Launcher2;

import android.content.Intent;
import android.view.View;

class WeightBackClickListener
  implements View.OnClickListener
{
	WeightBackClickListener(WeightActivity activity)
	  {
	    this.activity = activity;
	  }
	 
	  @Override
	  public void onClick(View v)
	  {
		    this.activity.finish();
		    Intent intent=new Intent(activity,SettingPersonInfoActivity.class);
			activity.startActivity(intent);
		  
	  }

	final WeightActivity activity;
	}
