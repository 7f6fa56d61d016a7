/*
 * Shows a remote page in a WebView with JavaScript turned on, and hands page navigation and file
 * downloads to a client and a download listener, each built with this activity.
 */
package com.welrovio.Launcher1;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import com.bt.notification.R;

@SuppressLint("SetJavaScriptEnabled")
public class EbookActivity extends Activity {

	private WebView webView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ebook_activity_layout);

		webView = (WebView) findViewById(R.id.webview);
		webView.getSettings().setJavaScriptEnabled(true);

		webView.loadUrl("https://yunpan.cn/QCtGW7NKPEJe7");
		
		// loadUrl only queues the load, so the client and listener set right after it are already
		// in place when page events reach the main thread.
		webView.setWebViewClient(new EbookWebViewClient(this));
		webView.setDownloadListener(new EbookDownloadListener(this));
		
	}

}
