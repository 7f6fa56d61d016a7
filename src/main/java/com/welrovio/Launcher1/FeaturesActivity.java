/*
 * Picks a bundled HTML features page from the device locale's country code and shows it in a
 * WebView with JavaScript turned on and a custom client built with this activity.
 */
package com.welrovio.Launcher1;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import com.bt.notification.R;
import com.mtk.util.LogUtil;

import java.util.Locale;

@SuppressLint("SetJavaScriptEnabled")
public class FeaturesActivity extends Activity {

	private WebView webView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.features_activity_layout);

		webView = (WebView) findViewById(R.id.webview);

		webView.getSettings().setJavaScriptEnabled(true);
		
		Locale locale = getResources().getConfiguration().locale;
		// getCountry gives the region code, not the language; for example zh_CN gives "CN" and the
		// Chinese page, while en_US gives "US" and the English page, as does an empty country.
		String language = locale.getCountry();
		LogUtil.logFormat("FeaturesActivity", "wwj-FeaturesActivity(),locale="+language,new Object[0]);
		
		if ("CN".equals(language)) {
			webView.loadUrl("file:///android_asset/features-CN/features-cn.html");
		} else if("TW".equals(language)){
			webView.loadUrl("file:///android_asset/features-TW/features-tw.html");
		} else {
			webView.loadUrl("file:///android_asset/features-EN/features-en.html");
		}
		
		webView.setWebViewClient(new FeaturesWebViewClient(this));
		
	}
}
