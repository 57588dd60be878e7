/*
 * Shows the news page's JavaScript alert and confirm prompts as native dialogs, and drives the
 * detail fragment's progress bar from the WebView's load progress. Each dialog keeps its JsResult
 * in a button listener. Both callbacks return true, so the WebView waits for that listener instead
 * of showing its own dialog. The fragment's context and progressBar are set in onCreate and
 * onCreateView, before LoadUrlTask starts the first load.
 */
package com.fx678.finace.m1010.news;

import android.app.AlertDialog;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class DetailChromeClient extends WebChromeClient {
    final NewsDetailFragment fragment;

    DetailChromeClient(NewsDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message,
                             final JsResult result) {
        // The dialog is not cancelable, so the OK button is the only way to close it and settle
        // the JsResult.
        new AlertDialog.Builder(fragment.context)
                .setTitle("提示：")
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok,
                        new ConfirmClickListener(this, result)).create().show();
        return true;
    }


    @Override
    public boolean onJsConfirm(WebView view, String url, String message,
                               final JsResult result) {
        // Both buttons end the JsResult: OK confirms and Cancel cancels. The dialog cannot be
        // dismissed without a button.
        new AlertDialog.Builder(fragment.context)
                .setTitle("提示：")
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok,
                        new JsConfirmClickListener(this, result))
                .setNegativeButton(android.R.string.cancel,
                        new CancelClickListener(this, result)).create().show();
        return true;
    }


    @Override
    public void onProgressChanged(WebView view, int newProgress) {

        if (newProgress == 100) {

            fragment.progressBar.setVisibility(View.GONE);

        } else {

            // An earlier load that reached 100 left the bar hidden, so a new load shows it again
            // before setting its progress.
            if (fragment.progressBar.getVisibility() == View.GONE)

                fragment.progressBar.setVisibility(View.VISIBLE);

            fragment.progressBar.setProgress(newProgress);

        }

        super.onProgressChanged(view, newProgress);

    }
}
