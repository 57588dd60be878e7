package com.fx678.finace.trading.tactivitys;

import android.os.Handler;
import android.os.Message;

/**
 * Message 123 follows each resume of the account screen by 200 ms and shows its current detail
 * tab again.
 */
final class OrderdataHandler extends Handler {
    private final Tab_TOrderdataA owner;

    OrderdataHandler(Tab_TOrderdataA owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        // Any message other than 123 is ignored.
        if (msg.what == 123) {
            owner.tabHost.setCurrentTab(owner.tabHost.getCurrentTab());
        }
    }
}
