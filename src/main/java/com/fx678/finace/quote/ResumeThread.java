/*
 * Connects AppUtil with the owner's symbol, then starts the owner's receiver and heartbeat; a
 * failure to connect is swallowed and neither thread starts.
 */
package com.fx678.finace.quote;

import com.fx678.finace.util.AppUtil;

class ResumeThread extends Thread {
	
    final QuoteService owner;

    ResumeThread(QuoteService owner, String name) {
        super(name);
        this.owner = owner;
    }

    @Override
    public void run() {
	try {
	    AppUtil.connect(owner.symbol);
	    owner.startReceiver();
	    owner.startHeartbeat();
	} catch (Exception e) {
	}
    }
}
