/*
 * Calls the activity's updateLastPrice with one PriceData on its own thread; MainHandler starts
 * one of these for each message 903.
 */
package com.fx678.finace.m2005.ui;

import com.fx678.finace.data.PriceData;

class LastPriceUpdateThread extends Thread {
	final MainHandler handler;
	final PriceData data;

	LastPriceUpdateThread(MainHandler handler, PriceData pd) {
		super();
		this.handler = handler;
		this.data = pd;
	}

	@Override
	public void run() {
		this.handler.activity.updateLastPrice(data);
	}
}
