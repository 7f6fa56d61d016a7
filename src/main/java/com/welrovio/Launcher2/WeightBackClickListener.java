package com.welrovio.Launcher2;

import android.content.Intent;
import android.view.View;

class WeightBackClickListener
  implements View.OnClickListener
{
	WeightBackClickListener(WeightActivity paramString)
	  {
	    this.activity = paramString;
	  }
	 
	  @Override
	  public void onClick(View paramAnonymousView)
	  {
		    this.activity.finish();
		    Intent intent=new Intent(activity,SettingPersonInfoActivity.class);
			activity.startActivity(intent);
		  
	  }

	final WeightActivity activity;
	}
