/*
 * Dialog item handler. which indexes the fragment's indicators array directly, so the dialog items
 * must follow that array's order. The chosen entry goes to klineView.setIndex, and then
 * setInitFlag(true) is called.
 */
package com.fx678.finace.fragments;

import android.content.DialogInterface;

/**
 * 选择指标后让K线图改画该指标.
 */
class IndicatorSelectListener implements DialogInterface.OnClickListener {
  final IndicatorClickListener parent;

  IndicatorSelectListener(IndicatorClickListener indicatorClickListener) {
    this.parent = indicatorClickListener;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    this.parent.fragment.klineView.setIndex(this.parent.fragment.indicators[which]);
    this.parent.fragment.klineView.setInitFlag(true);
  }
}
