package com.welrovio.Launcher2;

import android.widget.Toast;

import com.bt.notification.R;
import com.welrovio.Launcher1.HttpRequester;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

class WeightUpdateTask implements Runnable {
	WeightUpdateTask(WeightActivity paramString)
	  {
	    this.activity = paramString;    
	  }

	  @Override
	  public void run()
	  {
	    String localString1;

	      HashMap localHashMap = new HashMap();
	      localHashMap.put("weight",this.activity.weightEdit.getText().toString());
	      localHashMap.put("z",UserInfo.sessionId);
	      localString1 = HttpRequester.request("http://203.0.113.10:8080/c/updateCustomerInfo", localHashMap);
	    try
	    {
	      JSONObject localJSONObject = new JSONObject(localString1);
	      if (localJSONObject.getString("state").equals("1"))
	      {
	        this.activity.progressDialog.dismiss();
	        Toast.makeText(this.activity, R.string.SettingPersonInfoActivity_bcOK, 0).show();
	        UserInfo.weight=this.activity.weightEdit.getText().toString();
	      }
	      else
	      {
	        this.activity.progressDialog.dismiss();
	        Toast.makeText(this.activity, localJSONObject.optString("msg"), 0).show();
	      }
	      return;
	    }
	    catch (JSONException localJSONException)
	    {
	      this.activity.progressDialog.dismiss();
	      localJSONException.printStackTrace();
	      Toast.makeText(this.activity, localJSONException.getMessage(), 0).show();
	    }
	  }
	final WeightActivity activity;
}
