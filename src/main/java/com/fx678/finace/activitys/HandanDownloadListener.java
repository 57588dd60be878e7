package com.fx678.finace.activitys;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/**
 * Hands a download link of the trade site to the browser.
 */
class HandanDownloadListener implements DownloadListener {
	final Tab_handan owner;

	HandanDownloadListener(Tab_handan activity) {
		this.owner = activity;
	}

	public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
			long contentLength) {
		// The WebView does not download anything; the URL goes to whichever app handles
		// ACTION_VIEW.
		owner.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
}
