/*
 * Starts the heartbeat service when message 5655 arrives: it builds an intent for THeartBeatIS
 * carrying the owner's username, token and market code, keeps that intent in the owner's
 * pendingIntent field, and starts the service; any other message is ignored.
 */
package com.fx678.finace.trading.tactivitys;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.fx678.finace.trading.tservice.THeartBeatIS;

final class HeartBeatHandler extends Handler {
    private final TMainA owner;

    HeartBeatHandler(TMainA owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 5655:
            owner.pendingIntent = new Intent(owner, THeartBeatIS.class);
            owner.pendingIntent.putExtra("username", owner.username);
            owner.pendingIntent.putExtra("token", owner.token);
            owner.pendingIntent.putExtra("marketcode", owner.marketCode);
            owner.startService(owner.pendingIntent);
            break;
        default:
            break;
        }
    }
}
