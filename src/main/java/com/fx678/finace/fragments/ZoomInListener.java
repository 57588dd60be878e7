/*
 * Each click shows 9 fewer bars, down to a floor of 27, and redraws the view with the full
 * klineData and the new count.
 */
package com.fx678.finace.fragments;

import android.view.View;
import android.widget.Toast;

class ZoomInListener implements android.view.View.OnClickListener {
  final KLineFragment fragment;

  ZoomInListener(KLineFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    fragment.visibleCount -= 9;
    // For example, 36 drops to 27 and shows the toast. A count already at 27 goes to 18, is reset
    // to 27 and toasts again.
    if (fragment.visibleCount <= 27) {
      fragment.visibleCount = 27;
      Toast.makeText(fragment.getActivity(), "已放大至最大", 0).show();
    }
    fragment.klineView.setInitFlag(true);
    fragment.klineView.setData(fragment.klineData, fragment.visibleCount);
  }
}
