package com.fx678.finace.quote;

import com.fx678.finace.util.ListRefreshHelper;

class AltResumeThread extends Thread {
	
    final AltQuoteService owner;

    AltResumeThread(AltQuoteService owner, String name) {
        super(name);
        this.owner = owner;
    }

    @Override
    public void run() {
	try {
		// The threads start only if connect succeeds; exceptions are swallowed.
		ListRefreshHelper.connect(owner.symbol);
	    owner.startReceiver();
	    owner.startHeartbeat();
	} catch (Exception e) {
	}
    }
}
