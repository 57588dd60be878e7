/*
 * Loads the saved alerts off the main thread and starts polling. The intent and bundle are set
 * before the timer is scheduled, so the first tick finds them ready; it runs at once and then
 * every 20 000 ms. The list is read once and the DAO is closed right away.
 */
package com.fx678.finace.services;

import android.content.Intent;
import android.os.Bundle;

import com.fx678.finace.db.AlertPriceDao;

import java.util.Timer;

class ServiceInitThread extends Thread {

    final AlertPriceS service;

    ServiceInitThread(AlertPriceS alertPriceS) {
        this.service = alertPriceS;
    }

    @Override
    public void run() {
        super.run();

        service.intent = new Intent(service, ChargeAlertPriceIS.class);
        service.bundle = new Bundle();
        service.store = new AlertPriceDao(service.getApplicationContext());
        service.alertPrices = service.store.getAll();

        service.store.close();

        service.store = null;

        service.refreshTask = new ServicePollTask(service);

        service.timer = new Timer();
        // 每20秒检查一次
        service.timer.schedule(service.refreshTask, 0, 1000 * 20);
    }
}
