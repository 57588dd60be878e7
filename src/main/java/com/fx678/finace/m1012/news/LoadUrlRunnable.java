/*
 * Posted task that loads the fragment's detailUrl into its WebView, printing and swallowing any
 * exception the load throws.
 */
package com.fx678.finace.m1012.news;

/**
 * webview加载详情url的任务
 */
class LoadUrlRunnable implements Runnable {

    final NewsDetailFragment fragment;

    LoadUrlRunnable(final NewsDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        try {
            this.fragment.webView.loadUrl(this.fragment.detailUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
