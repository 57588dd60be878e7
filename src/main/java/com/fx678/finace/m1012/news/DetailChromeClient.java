/*
 * Web chrome client for the detail page's WebView. It turns page alert and confirm calls into
 * native dialogs built on the fragment's context and drives the fragment's progress bar from load
 * progress. Each dialog hands its JsResult to a listener that resolves it when a button is
 * pressed.
 */
package com.fx678.finace.m1012.news;

import android.app.AlertDialog;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * 新鲜事详情页面的网页chrome客户端
 */
final class DetailChromeClient extends WebChromeClient {

    final NewsDetailFragment fragment;

    DetailChromeClient(final NewsDetailFragment fragment) {
        this.fragment = fragment;
    }

    // 处理JavascriptAlert事件
    @Override
    public boolean onJsAlert(WebView view, String url, String message,
                             final JsResult result) {
        // The dialog can't be cancelled, so OK, which confirms the result, is the only way out;
        // returning true tells the WebView not to show its own dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(this.fragment.context);
        builder.setTitle("提示：").setMessage(message).setCancelable(false).setPositiveButton(
                android.R.string.ok, new JsAlertOkListener(this, result));
        builder.create().show();
        return true;
    }

    // 处理javascript中的confirm
    @Override
    public boolean onJsConfirm(WebView view, String url, String message,
                               final JsResult result) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.fragment.context);
        builder.setTitle("提示：").setMessage(message).setCancelable(false).setPositiveButton(
                android.R.string.ok, new JsConfirmOkListener(this, result)).setNegativeButton(
                android.R.string.cancel, new JsConfirmCancelListener(this, result));
        builder.create().show();
        return true;
    }

    // 处理页面载入进度显示
    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // At 100 the bar is hidden; any lower value shows it again if hidden, so a later reload
        // brings it back.
        if (newProgress == 100) {
            this.fragment.progressBar.setVisibility(View.GONE);
        } else {
            if (this.fragment.progressBar.getVisibility() == View.GONE) {
                this.fragment.progressBar.setVisibility(View.VISIBLE);
            }
            this.fragment.progressBar.setProgress(newProgress);
        }
        super.onProgressChanged(view, newProgress);
    }
}
