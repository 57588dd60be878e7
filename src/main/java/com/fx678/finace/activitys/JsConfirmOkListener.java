/*
 * Answers a pending JavaScript confirm from GendanChromeClient when the OK button of its dialog is
 * pressed.
 */
package com.fx678.finace.activitys;

import android.content.DialogInterface;
import android.webkit.JsResult;

class JsConfirmOkListener implements DialogInterface.OnClickListener {

	final GendanChromeClient chromeClient;
	final JsResult result;
	JsConfirmOkListener(GendanChromeClient chromeClient, JsResult result) {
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
