/*
 * Handles message 837 by opening the news detail for the link carried in msg.obj, with the owner's
 * stored title and time, then finishing this screen; other codes are ignored.
 */
package com.fx678.finace.activitys;

import android.os.Handler;
import android.os.Message;

/**
 * 处理推送资讯消息的 Handler
 */
class PushNewsMessageHandler extends Handler {
    final PushNewsFA owner;

    PushNewsMessageHandler(PushNewsFA owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 837:      // 打开推送的资讯内容信息
                owner.openNewsDetail((String) msg.obj, owner.newsTitle, owner.newsTime, "");
                owner.finish();
                break;
            default:
                break;
        }
    }
}
