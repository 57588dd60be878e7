/*
 * For each delivered intent, sends one activate call with its market code, username and token;
 * IntentService handles intents one at a time on its worker thread.
 */
package com.fx678.finace.trading.tservice;

import android.app.IntentService;
import android.content.Intent;

import com.fx678.finace.trading.common.TradingClient;

/**
 * 交易心跳: 告诉交易服务器会话仍在使用. extras: username, token, marketcode.
 */
public class THeartBeatIS extends IntentService {

    public THeartBeatIS() {
        super("THeartBeatIS");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        new TradingClient(this, intent.getStringExtra("marketcode"))
                .activate(intent.getStringExtra("username"), intent.getStringExtra("token"));
    }
}
