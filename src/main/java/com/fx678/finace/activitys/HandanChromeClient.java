/*
 * Shows a web page's JavaScript alert and confirm calls as native dialogs on Tab_handan's context,
 * answering each pending JsResult through the Handan listener classes.
 */
package com.fx678.finace.activitys;

import android.app.AlertDialog;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class HandanChromeClient extends WebChromeClient {

	final Tab_handan owner;

	HandanChromeClient(Tab_handan activity) {
		this.owner = activity;
	}

	@Override
	public boolean onJsAlert(WebView view, String url, String message,
			final JsResult result) {
		// Returning true tells the WebView that this client shows the dialog and answers the
		// result itself.
		new AlertDialog.Builder(owner.activityContext)
				.setTitle("提示：")
				.setMessage(message)
				.setPositiveButton(android.R.string.ok,
						new HandanAlertOkListener(this, result))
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
				.setPositiveButton(android.R.string.ok,
						new HandanConfirmOkListener(this, result))
				.setNegativeButton(android.R.string.cancel,
						new HandanCancelListener(this, result)).create().show();
		return true;
	}
}
