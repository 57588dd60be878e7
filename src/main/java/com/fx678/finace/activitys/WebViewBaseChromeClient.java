/*
 * Shows a web page's JavaScript alert and confirm calls as native dialogs on the context held by
 * WebView_baseA, answering each pending JsResult through the WebViewBase listener classes.
 */
package com.fx678.finace.activitys;

import android.app.AlertDialog;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class WebViewBaseChromeClient extends WebChromeClient {

	final WebView_baseA owner;

	WebViewBaseChromeClient(WebView_baseA activity) {
		this.owner = activity;
	}

	@Override
	public boolean onJsAlert(WebView view, String url, String message,
			final JsResult result) {
		// Returning true tells the WebView that this client shows the dialog and answers the
		// result itself.
		new AlertDialog.Builder(owner.activity)
				.setTitle("提示：")
				.setMessage(message)
				.setPositiveButton(android.R.string.ok,
						new WebViewBaseAlertOkListener(this, result))
				.create().show();
		return true;
	}

	@Override
	public boolean onJsConfirm(WebView view, String url, String message,
			final JsResult result) {
		// OK confirms and Cancel cancels, which the script sees as true and false.
		new AlertDialog.Builder(owner.activity)
				.setTitle("提示：")
				.setMessage(message)
				.setPositiveButton(android.R.string.ok,
						new WebViewBaseConfirmOkListener(this, result))
				.setNegativeButton(android.R.string.cancel,
						new WebViewBaseCancelListener(this, result)).create().show();
		return true;
	}
}
