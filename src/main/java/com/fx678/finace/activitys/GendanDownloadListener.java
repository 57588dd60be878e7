package com.fx678.finace.activitys;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/**
 * Hands a download link of the trade site to the browser.
 */
class GendanDownloadListener implements DownloadListener {
	final Tab_gendan owner;

	GendanDownloadListener(Tab_gendan activity) {
		this.owner = activity;
	}

	public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
			long contentLength) {
		// The WebView does not download anything; the URL goes to whichever app handles
		// ACTION_VIEW.
		owner.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
}
