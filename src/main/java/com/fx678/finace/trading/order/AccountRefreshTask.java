package com.fx678.finace.trading.order;

import java.util.TimerTask;

/**
 * Reloads the account line on the timer thread, then posts 902.
 */
class AccountRefreshTask extends TimerTask {
	final AccountFragment owner;

	AccountRefreshTask(AccountFragment owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		// pendingData is set before 902 is posted, so the handler reads the new line.
		owner.pendingData = owner.tradeApi.getUserData(owner.username);
		owner.handler.sendEmptyMessage(902);
	}
}
