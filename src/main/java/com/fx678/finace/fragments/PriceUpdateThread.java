package com.fx678.finace.fragments;

import com.fx678.finace.data.PriceData;

class PriceUpdateThread extends Thread{
	final PriceListHandler handler;
	final PriceData priceData;
	
	PriceUpdateThread(PriceListHandler handler,PriceData priceData){
		this.handler=handler;
		this.priceData=priceData;
	}
	
	@Override
	public void run() {
		super.run();
		handler.ctx.applyPriceUpdate(priceData);
	}
	
}
