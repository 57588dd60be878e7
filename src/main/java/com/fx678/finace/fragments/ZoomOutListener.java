/*
 * Each click shows 9 more bars, up to a ceiling of 153, and redraws the view with the full
 * klineData and the new count.
 */
package com.fx678.finace.fragments;

import android.view.View;
import android.widget.Toast;

class ZoomOutListener implements android.view.View.OnClickListener {
  final KLineFragment fragment;

  ZoomOutListener(KLineFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    fragment.visibleCount += 9;
    if (fragment.visibleCount >= 153) {
      fragment.visibleCount = 153;
    }
    // The step is undone when fewer bars lie outside the window than inside it. For example, with
    // 100 bars a count of 45 becomes 54, 100 - 54 = 46 < 54, so it returns to 45 with a toast.
    if (fragment.klineData.size() - fragment.visibleCount < fragment.visibleCount) {
      fragment.visibleCount -= 9;
      Toast.makeText(fragment.getActivity(), "已缩小至最小", 0).show();
    }
    fragment.klineView.setInitFlag(true);
    fragment.klineView.setData(fragment.klineData, fragment.visibleCount);
  }
}
