/*
 * OK-button listener for a page alert dialog from DetailChromeClient; confirming the held JsResult
 * releases the page script waiting on alert.
 */
package com.fx678.finace.m1012.news;

import android.content.DialogInterface;
import android.webkit.JsResult;

class JsAlertOkListener implements DialogInterface.OnClickListener {

    final DetailChromeClient chromeClient;
    final JsResult result;

    JsAlertOkListener(final DetailChromeClient chromeClient, final JsResult result) {
        this.chromeClient = chromeClient;
        this.result = result;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.result.confirm();
    }
}
