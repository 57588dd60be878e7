/*
 * Keeps a started service running that polls price alerts. onCreate starts ServiceInitThread to
 * load the saved alerts and start a 20-second timer. Each tick reaches ServiceMessageHandler
 * through handler, which hands the list to ChargeAlertPriceIS. The fields are package-visible
 * state shared with these helper classes.
 */
package com.fx678.finace.services;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;

import com.fx678.finace.data.AlertPrice;
import com.fx678.finace.db.AlertPriceDao;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class AlertPriceS extends Service {

    AlertPriceDao store;
    ArrayList<AlertPrice> alertPrices;

    Intent intent;
    Bundle bundle;

    TimerTask refreshTask;
    Timer timer;


    Handler handler = new ServiceMessageHandler(this);

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind, so the service runs only through startService.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        new ServiceInitThread(this).start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The timer is set by ServiceInitThread, so it may still be null here.
        if (timer != null) {
            timer.cancel();
        }
        timer = null;
        refreshTask = null;
        store = null;
        alertPrices = null;
        intent = null;
        bundle = null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        return START_STICKY;
    }
}
