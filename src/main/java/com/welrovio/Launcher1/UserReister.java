/*
 * A registration screen. onCreate binds the inputs, the listeners and a background HandlerThread.
 * validateAndRegister checks the fields, and for CN and TW locales also the password length,
 * before startRegisterTask shows a progress dialog and posts a RegisterTask to that thread.
 * registerAccount posts a pipe-delimited registration string and then logs in with the same
 * credentials. On success it stores the session, password and phone in UserInfo and opens Ziliao
 * with a bundle of session parameters. Every outcome it reaches closes the progress dialog. The
 * back key returns to LoginActivity.
 */
package com.welrovio.Launcher1;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import com.bt.notification.R;
import com.welrovio.Launcher2.NetworkUtils;
import com.welrovio.Launcher2.UserInfo;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class UserReister extends Activity {
  private ImageButton backButton;
  private Button registerButton;
  private EditText phoneInput;
  private EditText nicknameInput;
  ProgressDialog progressDialog;

  /**
   * Runs on registerThread's looper, so pendingTask executes off the UI thread. onDestroy quits
   * that looper.
   */
  Handler handler;
  /**
   * Posted by startRegisterTask and removed in onDestroy.
   */
  Runnable pendingTask = new RegisterTask(this);
  /**
   * phoneNumber and password are copied from the inputs by registerAccount and reused for the
   * login request.
   */
  String phoneNumber;
  String password;
  /**
   * Filled by registerAccount and passed to Ziliao as a Serializable inside the "session" bundle.
   * As a field, its keys carry over between attempts on the same screen.
   */
  private HashMap sessionParams = new HashMap();
EditText passwordInput,repeatPasswordInput;

  /**
   * Checks in a fixed order (phone, nickname, password, then whether the repeat matches) and shows
   * a toast for the first failure only. Values are compared after trim, so "abc " and "abc" count
   * as a match.
   */
  private boolean validateInput() {
    boolean result = false;
    if (phoneInput.getText().toString().trim().equals("")) {
      Toast.makeText(UserReister.this, R.string.UserReister_phonenumber_no_null,
          Toast.LENGTH_SHORT).show();
    } else if (nicknameInput.getText().toString().trim().equals("")) {
      Toast
          .makeText(UserReister.this, R.string.UserReister_nickname_no_null, Toast.LENGTH_SHORT)
          .show();
    } else if (passwordInput.getText().toString().trim().equals("")) {
      Toast.makeText(UserReister.this, R.string.UserReister_passwork_no_null, Toast.LENGTH_SHORT)
          .show();
    } else if (!((repeatPasswordInput.getText().toString().trim().equals((passwordInput.getText().toString().trim()))))) {
      Toast.makeText(UserReister.this, R.string.UserReister_passwork_no, Toast.LENGTH_SHORT)
          .show();
    } else {
      result = true;
    }
    return result;
  }

  final boolean isNetworkAvailable() {
    if (NetworkUtils.isNetworkAvailable(this)) {
      return true;
    } else {
      return false;
    }
  }

  /**
   * Same request and rule as SplashActivity.checkUpdate, but with a fresh parameter map on each
   * call. A "state" of "1" sets UserInfo.updateFlag to "0".
   */
  final void checkUpdate() {
    PackageManager mPackageManager = getPackageManager();
    PackageInfo info = null;
    try {
      info = mPackageManager.getPackageInfo(getPackageName(), 0);
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
    }
    HashMap params = new HashMap();

    String version = info.versionName;
    String appName = getString( R.string.app_name_on_service);
    params.put("version", version);
    params.put("m_type", appName);

    String httpUrl = "http://203.0.113.64:8080/c/update";
    String jsonResult = HttpRequester.request(httpUrl, params);

    try {

      JSONObject jsonGatewayInfo = new JSONObject(jsonResult);

      String code = jsonGatewayInfo.getString("state");

      if (code.equals("1")) {
        UserInfo.updateFlag = "0";
      }

    } catch (JSONException e1) {

      e1.printStackTrace();
    }
    return;
  }

  /**
   * For CN and TW locales, a password of six or more characters registers at once and a shorter
   * one opens showConfirmDialog instead; other locales skip the length rule. length() counts the
   * untrimmed text. For example, "12345" in CN has length 5, so the dialog appears.
   */
  public void validateAndRegister() {
    if (validateInput()) {
      if (getResources().getConfiguration().locale.getCountry().equals("CN")
          || getResources().getConfiguration().locale.getCountry().equals("TW")) {
        if (passwordInput.length() >= 6) {
          startRegisterTask();
        } else {
          showConfirmDialog();
        }
      } else {
        startRegisterTask();
      }
    }
  }

  /**
   * The dialog is shown before posting. Each result branch of registerAccount dismisses it.
   */
  final void startRegisterTask() {
    progressDialog = ProgressDialog.show(this, "", getString(R.string.Ziliao1_loading), true);
    handler.post(pendingTask);
  }

  /**
   * Reached only for CN or TW locales when the password is shorter than six characters.
   */
  public void showConfirmDialog() {
    AlertDialog.Builder builder = new AlertDialog.Builder(
        UserReister.this);
    builder.setTitle(R.string.UserReister_title);
    builder.setMessage(R.string.UserReister_msg);
    builder.setPositiveButton(R.string.UserReister_OK, new DialogOkListener(this));
    builder.setNegativeButton(R.string.UserReister_cancel, new DialogCancelListener(this));
    builder.show();
  }

  /**
   * Builds the request body as fields joined by "|". The 23 comes first, followed by regNum, the
   * Wi-Fi IP, the IMEI, the IMSI, versionnum, the phone number, headMd5, the password and footMd5,
   * giving ten fields in all. A null device id is written as the text "null".
   */
  public void registerAccount() {

    TelephonyManager mTelephonyMgr = (TelephonyManager) this
        .getSystemService(Context.TELEPHONY_SERVICE);
    String imsi = mTelephonyMgr.getSubscriberId();
    String e_imei = mTelephonyMgr.getDeviceId();
    WifiManager wifiManager = (WifiManager) this
        .getSystemService(Context.WIFI_SERVICE);
    WifiInfo wifiInfo = (wifiManager == null) ? null : wifiManager
        .getConnectionInfo();
    // getIpAddress packs the IPv4 address into an int, which is written here in decimal. Without
    // Wi-Fi info the value is null and appears as "null" in the key.
    String ip = (wifiInfo != null) ? Integer.toString(wifiInfo.getIpAddress())
        : null;
    String strResult = "";
    phoneNumber = phoneInput.getText().toString();
    password = passwordInput.getText().toString();
    String regNum = "12345";
    String headMd5 = "1248";
    String footMd5 = "321";
    String versionnum = "1";
    String key = regNum + "|" + ip + "|" + e_imei + "|" + imsi + "|"
        + versionnum + "|" + phoneNumber + "|" + headMd5 + "|" + password
        + "|" + footMd5;

    int count = 23;
    key = count + "|" + key;

    // A failed post leaves strResult as "". The JSON parse below then throws, state stays "", and
    // the failure toast is shown.
    try {
      strResult = HttpRequester.postBody("http://203.0.113.64:8080/c/reg",
          key);
    } catch (Exception e) {

      e.printStackTrace();
    }
    String state = "";
    String results = "";
    String uid = "";
    String phone = "";
    try {
      JSONObject getresult = new JSONObject(strResult);
      state = getresult.getString("state");
      // On success, phone and uid are kept for sessionParams. If a field is missing, parsing stops
      // with state already "1" and whatever values were read so far.
      if(state.equals("1")){
        results = getresult.getString("results"); 
        JSONObject getresults = new JSONObject(results);
        phone = getresults.getString("phone");
        uid = getresults.getString("uid");
        getresults.getString("session");
      }else{
        getresult.getString("msg");
        phone = "";
      }
  
    } catch (JSONException e) {
      e.printStackTrace();
    }

    // After a successful registration, this logs in at once with the same phone number and
    // password to obtain a session.
    if(state.equals("1")){
      UserInfo.nickname = nicknameInput.getText().toString();
      sessionParams.put("userName", UserInfo.nickname);
      sessionParams.put("name", phoneNumber);
      sessionParams.put("pass", password);
      sessionParams.put("s_userid", uid);
      sessionParams.put("s_username", phone);
      Intent ziliao = new Intent(this, Ziliao.class);
      String strResult1 = HttpRequester.postLogin(
          "http://203.0.113.64:8080/c/login", phoneNumber, password);
      try {
        // The session is written to UserInfo before the login state is checked. A reply that
        // carries a session but a state other than "1" therefore still updates UserInfo while the
        // screen stays open.
        JSONObject jsonObject = new JSONObject(strResult1);
        String code1 = jsonObject.getString("state");
        String status1 = jsonObject.getString("results");
        JSONObject result1 = new JSONObject(status1);
        String resultsSession = result1.getString("session");
        sessionParams.put("s_sessionid", resultsSession);
        UserInfo.sessionId = resultsSession;
        UserInfo.password = password;
        UserInfo.phoneNumber = phoneNumber;
        if (code1.equals("1")) {
          Bundle bundle = new Bundle();
          bundle.putSerializable("sessionid", sessionParams);
          ziliao.putExtra("session", bundle);
          progressDialog.dismiss();
          UserReister.this.finish();
          this.startActivity(ziliao);
        }else{
          progressDialog.dismiss();
          Toast.makeText(UserReister.this, jsonObject.optString("msg"), Toast.LENGTH_SHORT).show();
        }
      } catch (JSONException e1) {
        e1.printStackTrace();
        progressDialog.dismiss();
        Toast.makeText(UserReister.this, e1.getMessage(), Toast.LENGTH_SHORT).show();
      }
    }else{
      progressDialog.dismiss();
      // Any registration reply without state "1", including a failed request, ends here.
      Toast.makeText(getApplicationContext(), R.string.UserReister_mobile_phone, Toast.LENGTH_SHORT)
          .show();
    }}
  

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    setContentView(R.layout.zhuce_main);
    // Thread that runs pendingTask. Its looper is quit in onDestroy.
    HandlerThread registerThread = new HandlerThread("registerThread");
    registerThread.start();
    handler = new Handler(registerThread.getLooper());
    // These four views are cast to LoginEditText, so the layout must use that view type for these
    // ids.
    phoneInput = (LoginEditText) findViewById(R.id.registerUser);
    passwordInput = (LoginEditText) findViewById(R.id.registerPwd);
    nicknameInput = (LoginEditText) findViewById(R.id.users);
    repeatPasswordInput = (LoginEditText) findViewById(R.id.reregisterPwd); // 重复密码
    backButton = (ImageButton) findViewById(R.id.backBtn);
    registerButton = (Button) findViewById(R.id.register_btn);
    backButton.setOnClickListener(new BackClickListener(this));
    backButton.setOnTouchListener(new BackTouchListener(this));

    passwordInput.setOnFocusChangeListener(new PasswordFocusListener(this));
    repeatPasswordInput.setOnFocusChangeListener(new RepeatPasswordFocusListener(this));
    registerButton.setOnClickListener(new RegisterClickListener(this));
    }
    


  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Removing pendingTask before quitting stops a queued registration that has not started. A
    // task that is already running is not interrupted.
    handler.removeCallbacks(pendingTask);
    handler.getLooper().quit();
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Back opens LoginActivity and finishes this screen, and the key event still goes on to the
    // superclass.
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      UserReister.this.finish();
      this.startActivity(new Intent(this, LoginActivity.class));
    }
    return super.onKeyDown(keyCode, event);
  }
}
