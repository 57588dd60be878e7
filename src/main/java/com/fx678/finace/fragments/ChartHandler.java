/*
 * Handles the fragment's messages on the handler's thread: 902 redraws the chart, 903 carries a
 * PriceData for live updates, and 915 and 916 show short toasts. A 903 quote is dropped while the
 * fragment's loaded flag is set, or when the quote has no code or a code other than the
 * fragment's.
 */
package com.fx678.finace.fragments;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.fx678.finace.data.PriceData;

class ChartHandler extends Handler {
  final KLineFragment fragment;

  ChartHandler(KLineFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void handleMessage(Message msg) {
    switch (msg.what) {
      default: {
        break;
      }
      case 902: {
        this.fragment.refreshChart();
        break;
      }
      case 903: {
        // While loaded is true, a BuildKLineTask is adding a bar. Skipping the quote keeps it from
        // changing the bar list at the same time.
        if (this.fragment.loaded || msg.obj == null || ((PriceData) msg.obj).getPrice_code() == null || !this.fragment.code.equals(((PriceData) msg.obj).getPrice_code())) break;
        this.fragment.lastPriceData = (PriceData) msg.obj;
        // Intraday periods update the last bar; day/week/month take the plain price update
        if (!"day".equals(this.fragment.period) && !"week".equals(this.fragment.period) && !"month".equals(this.fragment.period)) {
          this.fragment.updateLastKLine(this.fragment.lastPriceData);
        } else {
          this.fragment.onPriceUpdate(this.fragment.lastPriceData);
        }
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
