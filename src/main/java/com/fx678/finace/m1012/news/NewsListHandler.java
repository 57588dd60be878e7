/*
 * Dispatches message codes to NewsListFragment. For 902 msg.obj must be an ArrayList of NewsModel,
 * and for 931 a String id; any other code is ignored.
 */
package com.fx678.finace.m1012.news;

import android.os.Handler;
import android.os.Message;

import com.fx678.finace.m1012.data.NewsModel;

import java.util.ArrayList;

class NewsListHandler extends Handler {

    final NewsListFragment fragment;

    NewsListHandler(final NewsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 932: {// 仅标记已读
                if (fragment.adapter != null) {
                    fragment.markRead();
                }
            }
            break;
            case 903: {// 刷新频道
                // This always refreshes the fragment's current column with key "0", so this path
                // never loads more.
                fragment.loadNews(fragment.column, "0");
            }
            break;
            case 902: {// 显示加载完成的文章
                fragment.showNews((ArrayList<NewsModel>) msg.obj);
            }
            break;
            case 931: {// 保存已读文章ID
                fragment.saveReadId((String) msg.obj);
            }
            break;
            default:
                break;
        }
    }
}
