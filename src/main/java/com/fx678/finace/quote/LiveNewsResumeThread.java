/*
 * Connects LiveNewsSocket with the owner's symbol, then asks the owner to start its receiver and
 * heartbeat; if connect throws, the exception is swallowed and neither thread starts.
 */
package com.fx678.finace.quote;

import com.fx678.finace.util.LiveNewsSocket;

class LiveNewsResumeThread extends Thread {
	
    final LiveNewsService owner;

    LiveNewsResumeThread(LiveNewsService owner, String name) {
        super(name);
        this.owner = owner;
    }

    @Override
    public void run() {
	try {
		LiveNewsSocket.connect(owner.symbol);
	    owner.startReceiver();
	    owner.startHeartbeat();
	} catch (Exception e) {
	}
    }
}
