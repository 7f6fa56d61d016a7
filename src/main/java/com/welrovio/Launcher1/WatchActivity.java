package com.welrovio.Launcher1;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bt.notification.R;
import com.mtk.service.MainService;
import com.mtk.util.LogUtil;

import java.io.UnsupportedEncodingException;

public class WatchActivity
  extends Activity
{
  EditText deviceNameInput;
  
  final void sendDeviceName(String paramString)
  {
    MainService localMainService = MainService.getInstance();
    LogUtil.log("WatchActivity", "dev>>> sendDeviceNameToRemote() deviceName = " + paramString);
    if (paramString.length() != 0) {
      try
      {
        byte[] arrayOfByte = paramString.getBytes("UTF-8");
        int i = arrayOfByte.length;
        paramString = "device_name oviphone_apk 0 0 " + String.valueOf(i) + " ";
        LogUtil.log("WatchActivity", "dev>>> sendDeviceNameToRemote() cmdOfList = " + paramString);
        localMainService.sendCommand(paramString);
        localMainService.sendData(arrayOfByte);
        return;
      }
      catch (UnsupportedEncodingException e)
      {
      }
    }
  }
  
  protected void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    setContentView(R.layout.watch_activity_layout);
    ((TextView)findViewById(R.id.text_back_top_tab)).setText(R.string.accessories_customwatch);
    ((ImageView)findViewById(R.id.back_top_tab)).setOnClickListener(new BackTopClickListener(this));
    MainService localMainService = MainService.getInstance();
    if (!localMainService.remoteDevice.isConnected()) {
      Toast.makeText(getApplicationContext(), R.string.connect_device_prompt, 0).show();
    }
    this.deviceNameInput = ((EditText)findViewById(R.id.editText1));
    this.deviceNameInput.setText(localMainService.remoteDevice.getDeviceName());
    this.deviceNameInput.setSelection(this.deviceNameInput.length());
    Button okButton = (Button)findViewById(R.id.OK_setting_button);
    okButton.setOnClickListener(new SettingOkClickListener(this, localMainService));
  }
}
