/*
 * OK-button handler for the alert dialog that DetailChromeClient shows in onJsAlert. A click
 * confirms the stored JsResult, which lets the page's blocked alert call return.
 */
package com.fx678.finace.m1010.news;

import android.content.DialogInterface;
import android.webkit.JsResult;

class ConfirmClickListener implements DialogInterface.OnClickListener {
    final DetailChromeClient chromeClient;
    final JsResult result;

    ConfirmClickListener(DetailChromeClient detailChromeClient,
                         JsResult jsResult) {
        this.chromeClient = detailChromeClient;
        this.result = jsResult;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        result.confirm();
    }
}
