/*
 * Answers a pending JavaScript confirm from HandanChromeClient when the OK button of its dialog is
 * pressed.
 */
package com.fx678.finace.activitys;

import android.content.DialogInterface;
import android.webkit.JsResult;

class HandanConfirmOkListener implements DialogInterface.OnClickListener {

	final HandanChromeClient chromeClient;
	final JsResult result;
	HandanConfirmOkListener(HandanChromeClient chromeClient, JsResult result) {
		this.chromeClient = chromeClient;
		this.result = result;
	}

	/**
	 * Confirming makes the script's confirm call return true.
	 */
	public void onClick(DialogInterface dialog, int which) {
		result.confirm();
	}
}
