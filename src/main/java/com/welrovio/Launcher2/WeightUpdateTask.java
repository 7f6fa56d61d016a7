/*
 * Sends the weight typed on the weight page, with the session id, to the customer update service
 * and reacts to the reply's state field.
 */
package com.welrovio.Launcher2;

import android.widget.Toast;

import com.bt.notification.R;
import com.welrovio.Launcher1.HttpRequester;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

class WeightUpdateTask implements Runnable {
	WeightUpdateTask(WeightActivity activity)
	  {
	    this.activity = activity;    
	  }

	  @Override
	  public void run()
	  {
	      HashMap params = new HashMap();
	      params.put("weight",this.activity.weightEdit.getText().toString());
	      params.put("z",UserInfo.sessionId);
	      String content = HttpRequester.request("http://203.0.113.10:8080/c/updateCustomerInfo", params);
	    try
	    {
	      JSONObject json = new JSONObject(content);
	      // UserInfo.weight changes only on state 1, so SportsData's calorie figure keeps using
	      // the old weight after a failed save.
	      if (json.getString("state").equals("1"))
	      {
	        this.activity.progressDialog.dismiss();
	        Toast.makeText(this.activity, R.string.SettingPersonInfoActivity_bcOK, Toast.LENGTH_SHORT).show();
	        UserInfo.weight=this.activity.weightEdit.getText().toString();
	      }
	      else
	      {
	        this.activity.progressDialog.dismiss();
	        Toast.makeText(this.activity, json.optString("msg"), Toast.LENGTH_SHORT).show();
	      }
	    }
	    catch (JSONException e)
	    {
	      // Each of the three branches dismisses the progress dialog; a reply that is not JSON
	      // shows the parse error's message.
	      this.activity.progressDialog.dismiss();
	      e.printStackTrace();
	      Toast.makeText(this.activity, e.getMessage(), Toast.LENGTH_SHORT).show();
	    }
	  }
	final WeightActivity activity;
}
