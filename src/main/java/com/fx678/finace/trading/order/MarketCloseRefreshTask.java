package com.fx678.finace.trading.order;

import java.util.TimerTask;

/**
 * 定时加载数据并通知界面刷新
 */
class MarketCloseRefreshTask extends TimerTask {
	final MarketCloseFragment fragment;

	/**
	 * fragment.channel is read on each run, so a change takes effect at the next tick.
	 */
	MarketCloseRefreshTask(MarketCloseFragment fm) {
		this.fragment = fm;
	}

	@Override
	public void run() {
		// Loads the quotes on the Timer thread, then asks the UI handler with message 902 to
		// refresh the screen.
		fragment.loadQuotes(fragment.channel);
		fragment.uiHandler.sendEmptyMessage(902);
	}

}
