/*
 * Timer task that, on each run, posts message 5655 to the owner's handler instead of doing the
 * work on the timer thread.
 */
package com.fx678.finace.trading.tactivitys;

import java.util.TimerTask;

final class HeartBeatTimerTask extends TimerTask {
    private final TMainA owner;

    HeartBeatTimerTask(TMainA owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.handler.sendEmptyMessage(5655);
    }
}
