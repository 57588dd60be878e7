/*
 * Handles the poll message 927 on the handler's thread. It puts the current alert list into the
 * shared bundle and intent. It then stops the service when the list is non-null but empty, or else
 * starts ChargeAlertPriceIS with the list.
 */
package com.fx678.finace.services;

import android.os.Handler;
import android.os.Message;

class ServiceMessageHandler extends Handler {

    final AlertPriceS service;

    ServiceMessageHandler(AlertPriceS alertPriceS) {
        this.service = alertPriceS;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 927:
                //把需要监测预警的品种列表写入intent对象，发送给IntentService去处理
                service.bundle.putSerializable("list", service.alertPrices);
                service.intent.putExtras(service.bundle);

                if (service.alertPrices != null && service.alertPrices.size() <= 0) {
                    service.stopSelf();
                } else {
                    service.startService(service.intent);
                }
                break;
        }
    }
}
