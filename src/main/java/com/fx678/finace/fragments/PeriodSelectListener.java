/*
 * Applies a period picked in the dialog. For positions 0 to 5, it stores the entry of the
 * fragment's periods array at the same index and puts the label on timeSelButton. It then clears
 * the view's init flag and starts a load for the new period.
 */
package com.fx678.finace.fragments;

import android.content.DialogInterface;

class PeriodSelectListener implements DialogInterface.OnClickListener {
  final PeriodClickListener parent;
  final String[] items;

  PeriodSelectListener(PeriodClickListener periodClickListener, String[] items) {
    this.parent = periodClickListener;
    this.items = items;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    // Positions above 5 fall through and do nothing, so periods must hold at least six entries for
    // these indexes.
    switch (which) {
      case 0:
      case 1:
      case 2:
      case 3:
      case 4:
      case 5: {
        this.parent.fragment.period = this.parent.fragment.periods[which];
        this.parent.fragment.timeSelButton.setText(this.items[which]);
        this.parent.fragment.klineView.setInitFlag(false);
        this.parent.fragment.startLoadTask(this.parent.fragment.selectedKey, this.parent.fragment.code, this.parent.fragment.period);
      }
    }
  }
}
