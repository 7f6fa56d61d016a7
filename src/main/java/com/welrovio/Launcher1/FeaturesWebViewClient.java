package com.welrovio.Launcher1;

import android.app.Activity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/** Opens the page's links inside the same WebView. */
class FeaturesWebViewClient extends WebViewClient {
	final Activity activity;

	FeaturesWebViewClient(Activity activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Each clicked link is loaded into this same view, and returning true stops the WebView
		// from passing the URL to any other app.
		view.loadUrl(url);
		return true;
	}
}
