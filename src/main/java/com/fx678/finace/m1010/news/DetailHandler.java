/*
 * Handles messages on the thread that built the detail fragment. Message 902 reloads the article
 * URL through the WebView's queue, 935 refreshes the favorite menu title, and any other message is
 * ignored.
 */
package com.fx678.finace.m1010.news;

import android.os.Handler;
import android.os.Message;

class DetailHandler extends Handler {
    final NewsDetailFragment fragment;

    DetailHandler(NewsDetailFragment newsDetailFragment) {
        fragment = newsDetailFragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 902:
                fragment.webView.post(new PostLoadRunnable(this));
                break;
            case 935:
                fragment.updateFavoriteTitle();

                break;
            default:
                break;
        }
    }
}
