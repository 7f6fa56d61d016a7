/*
 * Login screen that starts a background startup task only when the network is available, and keeps
 * a HandlerThread-backed Handler for a delayed task that is removed on destroy. Helpers append
 * lines to files, create a file with initial content only once, delete files, check the network,
 * load the customer profile into static UserInfo fields, and ask the server about updates. Buttons
 * and text links get listener classes built with this activity, and the back key exits the
 * process.
 */
package com.welrovio.Launcher1;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.bt.notification.R;
import com.welrovio.Launcher2.NetworkUtils;
import com.welrovio.Launcher2.UserInfo;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("SdCardPath")
public class LoginActivity extends Activity {
	
	Runnable delayedTask = new LoginRunnable(this);
	Handler handler;
    EditText userEditText;
    EditText pwdEditText;
    
    ProgressDialog progressDialog;

	HashMap requestParams = new HashMap();

	String userInfoPath;
	/**
	 * Opens the file in append mode, so each call adds the line plus a line separator at the end;
	 * IO errors are printed, and the writer is closed in finally either way.
	 */
	private static void appendLine(String filePath, String line) {
		BufferedWriter writer = null;
		try {
			writer = new BufferedWriter(new FileWriter(filePath, true));
			writer.write(line, 0, line.length());
			writer.newLine();
			writer.flush();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (writer != null) {
				try {
					writer.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

	}

	/**
	 * Creates missing parent folders, then writes content only if the file did not exist yet; a
	 * call on an existing file changes nothing, even with different content.
	 */
	public void createFileWithContent(String content, String filePath) {
		File file = new File(filePath);
		File fileDir = file.getParentFile();
		if (fileDir != null && !fileDir.exists()) {
			fileDir.mkdirs();
		}
		// isFile implies exists, so this returns whenever anything, whether a file or a folder, is
		// already at the path.
		if (file.isFile() || file.exists()) {
			return;
		}
		try {
			file.createNewFile();
		} catch (IOException e) {
			e.printStackTrace();
		}
		appendLine(filePath, content);
	}
	/**
	 * Shared across calls, so each call overwrites the z entry with the current session id.
	 */
	HashMap paramsAutoLogin = new HashMap();
	
	/**
	 * Sends the session id as parameter z and expects JSON whose results field is itself a JSON
	 * string; only state "1" copies the profile into UserInfo.
	 */
	final void loadCustomerInfo() { // 获取个人资料
		paramsAutoLogin.put("z", UserInfo.sessionId);
		String result = HttpRequester.request(
				"http://203.0.113.10:8080/c/getCustomerInfo", paramsAutoLogin);
		try {
			JSONObject json = new JSONObject(result);
			String state = json.getString("state");
			// results is read and parsed before the state check, so a reply without it throws
			// JSONException and leaves UserInfo unchanged whatever the state is.
			String results = json.getString("results");
			json = new JSONObject(results);
			// update
			String gender = "";
			String height = "";
			String weight = "";
			String nickName = "";
			String birthday = "";
			String phoneNumber = "";
			String email = "";
			if (state.equals("1")) {
				gender = json.getString("gender");
				height = json.getString("height");
				weight = json.getString("weight");
				nickName = json.getString("nickname");
				birthday = json.getString("birthday");
				phoneNumber = json.getString("phonenumber");
				email = json.getString("email");
				// Gender "0" and "1" become the localized man and woman labels; any other value is
				// stored as received.
				if (gender.equals("0"))gender = getString(R.string.ziliao_man);
				else if (gender.equals("1")) {
					gender = getString(R.string.ziliao_woman);
				}
				UserInfo.phoneNumber = phoneNumber;
				UserInfo.email = email;
				UserInfo.gender = gender;
				UserInfo.height = height;
				UserInfo.weight = weight;
				UserInfo.nickname = nickName;
				UserInfo.birthday = birthday;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Deletes only regular files; a folder or a missing path is left alone, and the delete result
	 * is ignored.
	 */
	final void removeFile(String path) {  //将指定文件删除
		File file = new File(path);
		if (file.isFile() && file.exists())
			file.delete();
	}

	final boolean checkStatus() {
		return NetworkUtils.isNetworkAvailable(this);
	}

	/**
	 * Sends the installed versionName and a server-side app name; a reply with state "1" sets
	 * UserInfo.updateFlag to "0", and any other state leaves the flag unchanged.
	 */
	final void checkUpdate() {
		// 检查更新
		PackageManager manager = this.getPackageManager();
		PackageInfo info = null;
		try {
			info = manager.getPackageInfo(this.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		HashMap params = new HashMap();
		String version = info.versionName;
		String m_type = getString(R.string.app_name_on_service);
		params.put("version", version);
		params.put("m_type", m_type);
		String result = HttpRequester.request("http://203.0.113.10:8080/c/update", params);
		try {
			JSONObject json = new JSONObject(result);
			String state = json.getString("state");
			if (state.equals("1")) {
				UserInfo.updateFlag = "0";
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login_activity_layout);
		// Path in app-private storage: the files dir, then the rwatchuser folder, then
		// userInfo.txt.
		userInfoPath = getFilesDir() + "/" + "rwatchuser" + "/" + "userInfo.txt";

		// The startup task runs on its own plain thread, and only when the network check passes.
		if(checkStatus()){
		new Thread(new LoginStartupTask(this)).start(); // 加个判断，只有连接网络时才去执行这些操作
		}

		HandlerThread mThread = new HandlerThread("MyThread");
		mThread.start();

		// The Handler is bound to the background looper, so delayedTask and anything else posted
		// to it run off the UI thread.
		handler = new Handler(mThread.getLooper());

		userEditText = (EditText) findViewById(R.id.userEdit);
		pwdEditText = (EditText) findViewById(R.id.pwdEdit);

		Button loginButton = (Button) findViewById(R.id.Login_btn);
		loginButton.setOnClickListener(new LoginButtonListener(this));

		Button registerButton = (Button) findViewById(R.id.Zhuce_btn);
		registerButton.setOnClickListener(new RegisterButtonListener(this));

		TextView passwordText = (TextView) findViewById(R.id.passwordText);
		passwordText.setOnClickListener(new PasswordTextListener(this));

		TextView loginText = (TextView) findViewById(R.id.loginText);
		loginText.setOnClickListener(new LoginTextListener(this));

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// delayedTask is removed before the looper quits, so it cannot run after the screen is
		// gone.
		handler.removeCallbacks(delayedTask);
		handler.getLooper().quit();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back ends the whole process rather than just this activity, so the super call below
			// is never reached for this key.
			System.exit(0);
		}
		return super.onKeyDown(keyCode, event);
	}
}
