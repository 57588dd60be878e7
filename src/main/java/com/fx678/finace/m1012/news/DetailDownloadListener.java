/*
 * Passes each download the article web view starts to whatever app handles an ACTION_VIEW of its
 * URL. The user agent, disposition, MIME type and length are ignored.
 */
package com.fx678.finace.m1012.news;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/**
 * Hands a download link in an article to the browser.
 */
class DetailDownloadListener implements DownloadListener {
    final NewsDetailFragment fragment;

    DetailDownloadListener(NewsDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
                                long contentLength) {
        // If no installed app handles the URL, startActivity throws ActivityNotFoundException.
        fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
