/*
 * Answers a pending JavaScript confirm from WebViewBaseChromeClient when the Cancel button of its
 * dialog is pressed.
 */
package com.fx678.finace.activitys;

import android.content.DialogInterface;
import android.webkit.JsResult;

class WebViewBaseCancelListener implements DialogInterface.OnClickListener {

	final WebViewBaseChromeClient chromeClient;
	final JsResult result;
	WebViewBaseCancelListener(WebViewBaseChromeClient chromeClient, JsResult result) {
		this.chromeClient = chromeClient;
		this.result = result;
	}

	/**
	 * Cancelling makes the script's confirm call return false.
	 */
	public void onClick(DialogInterface dialog, int which) {
		result.cancel();
	}
}
