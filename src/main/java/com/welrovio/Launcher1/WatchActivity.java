/*
 * Lets the user rename the connected device. onCreate fills an EditText with the name MainService
 * reports for the remote device and shows a toast when that device is not connected.
 * SettingOkClickListener, given this activity and the service, handles the OK button.
 * sendDeviceName sends a text command that announces the name's UTF-8 byte length, then sends the
 * raw name bytes.
 */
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
  
  /**
   * An empty name sends nothing. The count in the command is in bytes, not characters: "Café" is
   * four characters but five UTF-8 bytes, so the command ends with "5 ". The data bytes must
   * follow the command that announces their length.
   */
  final void sendDeviceName(String deviceName)
  {
    MainService mainService = MainService.getInstance();
    LogUtil.log("WatchActivity", "dev>>> sendDeviceNameToRemote() deviceName = " + deviceName);
    if (deviceName.length() != 0) {
      try
      {
        byte[] nameBytes = deviceName.getBytes("UTF-8");
        String command = "device_name oviphone_apk 0 0 " + nameBytes.length + " ";
        LogUtil.log("WatchActivity", "dev>>> sendDeviceNameToRemote() cmdOfList = " + command);
        mainService.sendCommand(command);
        mainService.sendData(nameBytes);
      }
      catch (UnsupportedEncodingException e)
      {
      }
    }
  }
  
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.watch_activity_layout);
    ((TextView)findViewById(R.id.text_back_top_tab)).setText(R.string.accessories_customwatch);
    ((ImageView)findViewById(R.id.back_top_tab)).setOnClickListener(new BackTopClickListener(this));
    MainService mainService = MainService.getInstance();
    if (!mainService.remoteDevice.isConnected()) {
      Toast.makeText(getApplicationContext(), R.string.connect_device_prompt, Toast.LENGTH_SHORT).show();
    }
    this.deviceNameInput = ((EditText)findViewById(R.id.editText1));
    this.deviceNameInput.setText(mainService.remoteDevice.getDeviceName());
    // Places the cursor after the prefilled name.
    this.deviceNameInput.setSelection(this.deviceNameInput.length());
    Button okButton = (Button)findViewById(R.id.OK_setting_button);
    okButton.setOnClickListener(new SettingOkClickListener(this, mainService));
  }
}
