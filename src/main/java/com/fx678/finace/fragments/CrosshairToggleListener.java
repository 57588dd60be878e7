/*
 * Each click switches the K-line view's choiceline flag. The choose-line button's selected and
 * focusable state follows the new mode, and a short toast names the mode just turned on.
 */
package com.fx678.finace.fragments;

import android.view.View;
import android.widget.Toast;

class CrosshairToggleListener implements android.view.View.OnClickListener {
  final KLineFragment fragment;

  CrosshairToggleListener(KLineFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    if (this.fragment.klineView.getChoiceline()) {
      this.fragment.chooseLineButton.setSelected(false);
      this.fragment.chooseLineButton.setFocusable(false);
      Toast.makeText(this.fragment.getActivity(), "横向拖动-已开启", 0).show();
    } else {
      this.fragment.chooseLineButton.setSelected(true);
      this.fragment.chooseLineButton.setFocusable(true);
      Toast.makeText(this.fragment.getActivity(), "十字光标-已开启", 0).show();
    }
    // The flag is read again after the branch, so the view ends with the opposite of the value the
    // branch tested.
    this.fragment.klineView.setChoiceline(!this.fragment.klineView.getChoiceline() ? true : false);
  }
}
