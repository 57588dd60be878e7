/*
 * Dispatches messages for a PositionFragment. A message with what 903 carries a PriceData that is
 * handed to a new PriceUpdateThread; 111 refreshes the fragment's adapter when one exists. Other
 * codes are ignored.
 */
package com.fx678.finace.m2005.ui;

import android.os.Handler;
import android.os.Message;

import com.fx678.finace.data.PriceData;

class UpdateHandler extends Handler {
  final PositionFragment fragment;

  UpdateHandler(PositionFragment positionFragment) {
    fragment = positionFragment;
  }

  @Override
  public void handleMessage(Message message) {

    switch (message.what) {

      case 903:
        PriceData priceData = (PriceData) message.obj;
        new PriceUpdateThread(this, priceData).start();
        break;
      case 111:
        if (fragment.adapter != null) {
          fragment.adapter.notifyDataSetChanged();
        }
        break;
    }
  }
}
