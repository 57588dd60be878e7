/*
 * Reloads the detail fragment's newsUrl into its WebView, reaching the fragment through the
 * DetailHandler that posted this runnable; exceptions from the load are printed and swallowed.
 */
package com.fx678.finace.m1010.news;

class PostLoadRunnable implements Runnable {
    final DetailHandler handler;

    PostLoadRunnable(DetailHandler detailHandler) {
        this.handler = detailHandler;
    }

    @Override
    public void run() {
        try {
            handler.fragment.webView.loadUrl(handler.fragment.newsUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
