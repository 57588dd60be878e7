/*
 * Runs the fragment's onPriceUpdate for one quote on its own thread, so the UpdateHandler returns
 * to its message loop at once.
 */
package com.fx678.finace.m2005.ui;

import com.fx678.finace.data.PriceData;

class PriceUpdateThread extends Thread {
  final UpdateHandler handler;
  final PriceData data;

  PriceUpdateThread(UpdateHandler updateHandler, PriceData priceData) {
    handler = updateHandler;
    data = priceData;
  }

  public void run() {
    handler.fragment.onPriceUpdate(data);
  }
}
