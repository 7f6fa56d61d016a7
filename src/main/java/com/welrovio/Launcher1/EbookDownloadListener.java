/*
 * When the e-book page starts a download, only the URL is used: it goes to the system in a view
 * intent, and any app that handles that URL receives it.
 */
package com.welrovio.Launcher1;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/** Hands a download of the e-book page to the system. */
class EbookDownloadListener implements DownloadListener {
	final EbookActivity activity;

	EbookDownloadListener(EbookActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
}
