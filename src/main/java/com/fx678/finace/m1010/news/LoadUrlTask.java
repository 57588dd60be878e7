/*
 * Loads the detail fragment's newsUrl into its WebView; onCreateView posts it, and any exception
 * from the load is printed and swallowed.
 */
package com.fx678.finace.m1010.news;

class LoadUrlTask implements Runnable {
    final NewsDetailFragment fragment;

    LoadUrlTask(NewsDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        try {
            fragment.webView.loadUrl(fragment.newsUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
