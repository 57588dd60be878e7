/*
 * OK-button listener for a page confirm dialog; confirming the held JsResult makes the page's
 * confirm call return true so the waiting script goes on.
 */
package com.fx678.finace.m1012.news;

import android.content.DialogInterface;
import android.webkit.JsResult;

class JsConfirmOkListener implements DialogInterface.OnClickListener {

    final DetailChromeClient chromeClient;
    final JsResult result;

    JsConfirmOkListener(final DetailChromeClient chromeClient, final JsResult result) {
        this.chromeClient = chromeClient;
        this.result = result;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.result.confirm();
    }
}
