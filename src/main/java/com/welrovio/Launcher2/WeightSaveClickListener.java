/*
 * Handles the weight page's save button. Without a network it only shows a short notice. Otherwise
 * it shows a cancelable progress dialog, stores it on the activity, and posts the activity's
 * update task to its handler.
 */
package com.welrovio.Launcher2;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.Toast;

import com.bt.notification.R;

class WeightSaveClickListener
  implements View.OnClickListener
{
	WeightSaveClickListener(WeightActivity activity)
	  {
	    this.activity = activity;
	    
	  }
	 
	  @Override
	  public void onClick(View v)
	  {
		    if (!NetworkUtils.isNetworkAvailable(this.activity))
		    {
		      Toast.makeText(this.activity, R.string.Ziliao1_inter, Toast.LENGTH_SHORT).show();
		    }
		    else
		    {
		      this.activity.progressDialog = ProgressDialog.show(this.activity, "",this.activity.getString(R.string.Ziliao1_loading), true);
		      this.activity.progressDialog.setCancelable(true);
		      this.activity.handler.post(this.activity.updateWeightTask);
		    }
		   
	  }

	final WeightActivity activity;
	}
