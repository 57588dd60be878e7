/*
 * OK-button handler for the confirm dialog built in DetailChromeClient.onJsConfirm. A click
 * confirms the stored JsResult, so the page's confirm call receives true.
 */
package com.fx678.finace.m1010.news;

import android.content.DialogInterface;
import android.webkit.JsResult;

class JsConfirmClickListener implements DialogInterface.OnClickListener {
    final DetailChromeClient chromeClient;
    final JsResult result;

    JsConfirmClickListener(DetailChromeClient detailChromeClient,
                           JsResult jsResult) {
        this.chromeClient = detailChromeClient;
        this.result = jsResult;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        result.confirm();
    }
}
