/*
 * Negative-button handler for the confirm dialog that DetailChromeClient builds in onJsConfirm. A
 * click cancels the stored JsResult, so the page's confirm call receives false.
 */
package com.fx678.finace.m1010.news;

import android.content.DialogInterface;
import android.webkit.JsResult;

class CancelClickListener implements DialogInterface.OnClickListener {
    final DetailChromeClient chromeClient;
    final JsResult result;

    CancelClickListener(DetailChromeClient detailChromeClient,
                        JsResult jsResult) {
        this.chromeClient = detailChromeClient;
        this.result = jsResult;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        result.cancel();
    }
}
