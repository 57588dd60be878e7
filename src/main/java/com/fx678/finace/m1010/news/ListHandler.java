/*
 * Runs list-fragment work on the thread that created this handler. Message 931 stores the tapped
 * article's id as read, and 932 re-applies read state to the list when the adapter exists.
 */
package com.fx678.finace.m1010.news;

import android.os.Handler;
import android.os.Message;

class ListHandler extends Handler {
    final NewsListFragment fragment;

    ListHandler(NewsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 931:
                String id = (String) msg.obj;
                fragment.markRead(id);
                break;
            case 932:
                if (fragment.adapter != null)
                    fragment.refreshReadState();
                break;
        }
    }
}
