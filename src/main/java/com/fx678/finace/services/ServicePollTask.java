/*
 * Runs on the Timer thread and only posts message 927, so the real handling happens on the
 * handler's thread.
 */
package com.fx678.finace.services;

import java.util.TimerTask;

class ServicePollTask extends TimerTask {

    final AlertPriceS service;

    ServicePollTask(AlertPriceS alertPriceS) {
        this.service = alertPriceS;
    }

    @Override
    public void run() {
        service.handler.sendEmptyMessage(927);
    }
}
