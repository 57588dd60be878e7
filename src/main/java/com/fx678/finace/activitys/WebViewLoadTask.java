/*
 * Loads the owner's web view from its htmlContent string when contentType is "html", and from its
 * url otherwise.
 */
package com.fx678.finace.activitys;

class WebViewLoadTask implements Runnable {

	final WebView_baseA owner;

	WebViewLoadTask(WebView_baseA activity) {
		this.owner = activity;
	}

	public void run() {
		try {
			if (owner.contentType != null && "html".equals(owner.contentType)) {
				// Inline HTML is loaded with no base URL and no history URL.
				owner.webView.loadDataWithBaseURL(null, owner.htmlContent, "text/html", "UTF-8", null);
			} else {
				owner.webView.loadUrl(owner.url);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
