/*
 * A splash screen that picks the next screen after launch. onCreate counts launches in shared
 * preferences, deletes the saved user file on the first launch, and schedules a SplashTimerTask
 * for one second later. routeByUserInfo reads the comma-separated user file into the static
 * UserInfo fields. It then opens LoginActivity, queues checkNetworkTask on a background
 * HandlerThread, or opens LeftsideHomepageActivity. loadCustomerInfo and checkUpdate wait for
 * replies from HttpRequester and write what they get into UserInfo.
 */
package com.welrovio.Launcher1;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;

import com.bt.notification.R;
import com.mtk.util.LogUtil;
import com.welrovio.Launcher2.LeftsideHomepageActivity;
import com.welrovio.Launcher2.NetworkUtils;
import com.welrovio.Launcher2.UserInfo;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.HashMap;
import java.util.Timer;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends Activity {
    /**
     * Number of times onCreate has run, as stored under "record_key". incrementLaunchCount sets it
     * before onCreate tests it.
     */
    private int launchCount;
    /**
     * Bound to the looper of checkNetworkThread, so posted runnables run off the UI thread.
     * onDestroy quits that looper.
     */
    private Handler handler;
    /**
     * Runs the one-shot SplashTimerTask. onDestroy cancels it so a task that has not fired yet is
     * dropped.
     */
    private Timer timer;
    /**
     * Posted by routeByUserInfo only when a network is available.
     */
    Runnable checkNetworkTask = new NetworkCheckTask(this);

    SharedPreferences.Editor preferencesEditor;
    /**
     * Opened in onCreate together with its editor, before incrementLaunchCount, which needs both.
     */
    SharedPreferences preferences;
    private String userInfoPath;
    /**
     * Parameters for checkUpdate. Because this is a field, repeated calls overwrite the same two
     * keys in one map.
     */
    HashMap updateParams = new HashMap();
    boolean initialized = false;

    /**
     * Returns the file's lines joined with no separator, since readLine strips line breaks. A
     * missing file or any read error returns an empty string, which routeByUserInfo treats the
     * same as having no saved user.
     */
    private static String readFile(String path) {
        File jsonFile = new File(path);
        if (!jsonFile.exists()) {
            return "";
        }
        StringBuffer buffer = new StringBuffer();
        // try-with-resources closes the reader on every path, including when an exception is
        // thrown.
        try (BufferedReader file = new BufferedReader(new FileReader(jsonFile))) {
            String str;
            while ((str = file.readLine()) != null) {
                buffer.append(str);
            }
            return buffer.toString();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return "";
    }
    
    
    /**
     * Reads the stored count (0 when absent), adds one and writes it back synchronously with
     * commit. On a fresh install launchCount therefore becomes 1 before onCreate tests it.
     */
    private void incrementLaunchCount() {
        launchCount = preferences.getInt("record_key",0);
        launchCount =  launchCount + 1 ;
        preferencesEditor.putInt("record_key", launchCount);
        preferencesEditor.commit(); 
    }

    /**
     * Chooses the next screen from the saved user record. With no file or empty content it opens
     * login. Otherwise it loads the fields into UserInfo and branches on network availability.
     */
    final void routeByUserInfo() {
        File userInfoFile = new File(userInfoPath);     
        System.out.println("jinlailao");
        if (!userInfoFile.exists()) {
            openLogin();
            return;
        }
        String userInfo = readFile(userInfoPath);
        // An empty result covers both an empty file and a failed read.
        if (userInfo.equals("")||userInfo==null ) {
            openLogin();
            return;
        }
        // A limit of -1 keeps trailing empty fields, so a record like "s,p,w,n,,,,," still yields
        // nine entries. The assignments below read indexes 0 through 8, so the file needs at least
        // nine comma-separated fields.
        String[] commands = userInfo.split(",", -1);
        for (int i = 0; i < commands.length; i++){
            // values are not logged, they include the session and the password
            LogUtil.log("SplashActivity", "dbg>>>commands[" + i + "] read");
        }
        // Field order in the file: session, phone number, password, nickname, weight, height,
        // gender, birthday, email.
        UserInfo.sessionId = commands[0];
        UserInfo.phoneNumber = commands[1];
        UserInfo.password = commands[2];
        UserInfo.nickname = commands[3];
        UserInfo.weight = commands[4];
        UserInfo.height = commands[5];
        UserInfo.gender = commands[6];
        UserInfo.birthday = commands[7];
        UserInfo.email = commands[8];
        System.out.println("email============"+UserInfo.email);
        // With a network, checkNetworkTask is queued on the background handler thread and this
        // activity is not finished here. Offline, the values just read are kept and the home page
        // opens at once.
        if (isNetworkAvailable()) {
            System.out.println("inters========有网");
            handler.post(checkNetworkTask);
        } else {
            System.out.println("inters========没网"); 
            startActivity(new Intent(this, LeftsideHomepageActivity.class));
            finish();
        }
    }

    /**
     * Finishing right after starting LoginActivity takes the splash screen off the back stack.
     */
    private void openLogin() {
        startActivity(new Intent(SplashActivity.this, LoginActivity.class));
        finish();
    }

    private boolean isNetworkAvailable() {
        return NetworkUtils.isNetworkAvailable(this);
    }

    /**
     * Requests the profile for UserInfo.sessionId. Only when the reply's "state" is "1" does it
     * overwrite seven UserInfo fields; the session and password are left as they were. A reply
     * that is not valid JSON, or that lacks "state" or "results", ends in the catch with UserInfo
     * unchanged.
     */
    final void loadCustomerInfo() {
        HashMap params = new HashMap();
        params.put("z", UserInfo.sessionId);
        String responseJson = HttpRequester.request("http://203.0.113.64:8080/c/getCustomerInfo", params);      
        try {
            JSONObject jsonObject = new JSONObject(responseJson);
            String code = jsonObject.getString("state");
            String json = jsonObject.getString("results");
            JSONObject loginJsonObject = new JSONObject(json);
            if (code.equals("1")) {
                String Gender = loginJsonObject.getString("gender");
                String customerheight = loginJsonObject.getString("height");
                String customerweight = loginJsonObject.getString("weight");
                String customername = loginJsonObject.getString("nickname");
                String customerbrithdate = loginJsonObject.getString("birthday");
                String customerphonenumber = loginJsonObject.getString("phonenumber");
                String ueserinfoemail = loginJsonObject.getString("email");
                // Gender arrives as "0" or "1" and is replaced by the localized label. Any other
                // value is stored as received.
                if (Gender.equals("0")) {
                    Gender = getString( R.string.ziliao_man);
                } else if (Gender.equals("1")) {
                    Gender = getString( R.string.ziliao_woman);
                }
                UserInfo.phoneNumber = customerphonenumber;
                UserInfo.email = ueserinfoemail;
                UserInfo.gender = Gender;
                UserInfo.height = customerheight;
                UserInfo.weight = customerweight;
                UserInfo.nickname = customername;
                UserInfo.birthday = customerbrithdate;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    
    
    /**
     * Sends the installed versionName and the app name resource to the update endpoint. A "state"
     * of "1" sets UserInfo.updateFlag to "0"; any other reply, or one that fails to parse, leaves
     * the flag as it was.
     */
    final void checkUpdate() {
        PackageManager manager = getPackageManager();
        PackageInfo info = null;
        try {
            info = manager.getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String version = info.versionName;
        String appName = getString( R.string.app_name_on_service);
        updateParams.put("version",version);
        updateParams.put("m_type",appName);
          
        String httpUrl = "http://203.0.113.64:8080/c/update";
        String jsonResult = HttpRequester.request(httpUrl, updateParams); 
        try {
            JSONObject jsonUpdate = new JSONObject(jsonResult);         
            String code = jsonUpdate.getString("state");     
            System.out.println("2222222222222222222222222222222222222222222222222");
            if (code.equals("1")) {
            System.out.println("00000000000000000000000000000000000000000");
                UserInfo.updateFlag = "0";
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);
        // Location of the saved user record inside the app's private files directory.
        userInfoPath = getFilesDir() + "/" + "rwatchuser" + "/" + "userInfo.txt";
        
        // Background thread whose looper backs handler. It lives until onDestroy quits that
        // looper.
        HandlerThread checkNetworkThread = new HandlerThread("checkNetworkThread");
        checkNetworkThread.start();
        handler = new Handler(checkNetworkThread.getLooper());
        preferences = getSharedPreferences((String) null,Context.MODE_PRIVATE);
        preferencesEditor = preferences.edit();
        incrementLaunchCount();
        // On the very first launch any user file present is deleted, so the first run finds no
        // saved user.
        if(launchCount ==1 && new File(userInfoPath).exists()){
            new File(userInfoPath).delete();
        }
        timer = new Timer();
        // SplashTimerTask runs once, 1000 ms later, on the Timer's own thread.
        timer.schedule(new SplashTimerTask(this),1000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling drops the splash task if it has not fired yet. Quitting the looper ends
        // checkNetworkThread and discards any checkNetworkTask still queued.
        timer.cancel();
        handler.getLooper().quit();
    }
}
