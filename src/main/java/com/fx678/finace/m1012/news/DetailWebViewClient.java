package com.fx678.finace.m1012.news;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps links inside the article view and refreshes the favourite menu title once the page is
 * loaded.
 */
class DetailWebViewClient extends WebViewClient {
    final NewsDetailFragment fragment;

    DetailWebViewClient(NewsDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Loading in this view and returning true keeps every link inside the article.
        view.loadUrl(url);
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // This is sent after every finished page, including pages reached through links.
        fragment.handler.sendEmptyMessage(935);
    }
}
