/*
 * Dispatcher for the news list: code 1 shows an error message with its code, and 903 fetches the
 * news again from the fragment's newsUrl.
 */
package com.fx678.finace.fragments;

import android.os.Handler;
import android.os.Message;

class NewsListHandler extends Handler {

    final NewsListFragment fragment;

    NewsListHandler(NewsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1: {
                fragment.showMessage("异常", msg.what);
                break;
            }
            case 903:
                NewsListFragment.fetchNews(fragment, fragment.newsUrl);
                break;
        }
    }
}
