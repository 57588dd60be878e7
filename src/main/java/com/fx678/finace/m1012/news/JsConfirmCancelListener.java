/*
 * Cancel-button listener for a page confirm dialog; cancelling the held JsResult makes the page's
 * confirm call return false so the script goes on.
 */
package com.fx678.finace.m1012.news;

import android.content.DialogInterface;
import android.webkit.JsResult;

class JsConfirmCancelListener implements DialogInterface.OnClickListener {

    final DetailChromeClient chromeClient;
    final JsResult result;

    JsConfirmCancelListener(final DetailChromeClient chromeClient, final JsResult result) {
        this.chromeClient = chromeClient;
        this.result = result;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.result.cancel();
    }
}
