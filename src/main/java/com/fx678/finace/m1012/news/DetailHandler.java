/*
 * Runs on the looper of the thread that built the detail fragment and dispatches two message codes
 * to it; any other code is ignored.
 */
package com.fx678.finace.m1012.news;

import android.os.Handler;
import android.os.Message;

/**
 * 更新详情界面的收藏按钮及webview重新加载
 */
class DetailHandler extends Handler {

    final NewsDetailFragment fragment;

    DetailHandler(final NewsDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 902: {// 重新加载详情页
                // The reload is posted to the WebView rather than run here, so it goes through the
                // view's own queue.
                fragment.webView.post(new ReloadUrlRunnable(this));
            }
            break;
            case 935: {// 更新收藏按钮标题
                fragment.updateFavoriteTitle();
            }
            break;
            default:
                break;
        }
    }
}
