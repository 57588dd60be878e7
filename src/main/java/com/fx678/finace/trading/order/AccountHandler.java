/*
 * Routes message 902 to AccountFragment.handleData with the fragment's pendingData, and ignores
 * every other message code.
 */
package com.fx678.finace.trading.order;

import android.os.Handler;
import android.os.Message;

class AccountHandler extends Handler {

    AccountHandler(AccountFragment accountFragment) {
        super();
        this.owner = accountFragment;
    }

	@Override
	public void handleMessage(Message msg) {

		switch (msg.what) {

		case 902: {
			owner.handleData(owner.pendingData);
			break;
		}
		default:
			break;
		}
	}

	final AccountFragment owner;
}
