/*
 * A thread that waits one second, sends message 2 to the personal center's handler, waits three
 * more seconds and then clears firstLoad. An interruption during either sleep ends it silently,
 * leaving firstLoad unchanged.
 */
package com.fx678.finace.m2001.ui;

class SplashThread extends Thread {
    final M2001PersonalCenter personalCenter;

    SplashThread(M2001PersonalCenter personalCenter) {
        super();
        this.personalCenter = personalCenter;
    }

    @Override
    public void run() {
        super.run();
        try {
            Thread.sleep(1000);
            personalCenter.messageHandler.sendEmptyMessage(2);
            Thread.sleep(3000);
            personalCenter.firstLoad = false;
        } catch (Exception e) {
            ;
        }
    }
}
