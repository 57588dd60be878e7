package com.fx678.finace.activitys;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps the trade site's links inside the tab's WebView.
 */
class GendanWebViewClient extends WebViewClient {
	final Tab_gendan owner;

	GendanWebViewClient(Tab_gendan activity) {
		this.owner = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Returning true after loading keeps every link, of any scheme, inside this WebView.
		view.loadUrl(url);
		return true;
	}
}
