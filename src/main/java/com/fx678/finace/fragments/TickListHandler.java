/*
 * Handles TickListFragment's messages: 903 passes its PriceData to updatePrice, 915 and 916 show
 * short toasts, and other codes, including 900, are ignored.
 */
package com.fx678.finace.fragments;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.fx678.finace.data.PriceData;

class TickListHandler extends Handler {
  final TickListFragment fragment;

  TickListHandler(TickListFragment tickListFragment) {
    this.fragment = tickListFragment;
  }

  @Override
  public void handleMessage(Message msg) {
    switch (msg.what) {
      default: {
        break;
      }
      case 903: {
        // msg.obj is cast without a check, so a 903 message must carry a PriceData or null.
        this.fragment.updatePrice((PriceData) msg.obj);
        break;
      }
      case 915: {
        Toast.makeText(this.fragment.getActivity(), "已添加到我的自选中。", 0).show();
        break;
      }
      case 916: {
        Toast.makeText(this.fragment.getActivity(), "我的自选中已有此项。", 0).show();
      }
    }
  }
}
