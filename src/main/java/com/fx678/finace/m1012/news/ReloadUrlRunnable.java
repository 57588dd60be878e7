/*
 * Posted by DetailHandler for message 902; it reaches the fragment through the handler, loads its
 * current detailUrl again and prints any exception.
 */
package com.fx678.finace.m1012.news;

/**
 * webview重新加载详情URL的任务
 */
class ReloadUrlRunnable implements Runnable {

    final DetailHandler handler;

    ReloadUrlRunnable(final DetailHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        try {
            this.handler.fragment.webView.loadUrl(this.handler.fragment.detailUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
