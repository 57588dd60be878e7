/*
 * Shows a web page's JavaScript alert and confirm calls as native dialogs on Tab_gendan's context,
 * answering each pending JsResult through one of three small listener classes.
 */
package com.fx678.finace.activitys;

import android.app.AlertDialog;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class GendanChromeClient extends WebChromeClient {

	final Tab_gendan owner;

	GendanChromeClient(Tab_gendan activity) {
		this.owner = activity;
	}

	@Override
	public boolean onJsAlert(WebView view, String url, String message,
			final JsResult result) {
		// The dialog cannot be dismissed without a button, so the result is answered by a button
		// press; returning true tells the WebView this client handles the alert.
		new AlertDialog.Builder(owner.activityContext)
				.setTitle("提示：")
				.setMessage(message)
				.setCancelable(false)
				.setPositiveButton(android.R.string.ok,
						new JsAlertOkListener(this, result))
				.create().show();
		return true;
	}

	@Override
	public boolean onJsConfirm(WebView view, String url, String message,
			final JsResult result) {
		// OK confirms and Cancel cancels, which the script sees as true and false.
		new AlertDialog.Builder(owner.activityContext)
				.setTitle("提示：")
				.setMessage(message)
				.setCancelable(false)
				.setPositiveButton(android.R.string.ok,
						new JsConfirmOkListener(this, result))
				.setNegativeButton(android.R.string.cancel,
						new JsCancelListener(this, result)).create().show();
		return true;
	}
}
