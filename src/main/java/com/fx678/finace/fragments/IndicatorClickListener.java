/*
 * On click, shows a titled dialog listing the entries of the typeitem string array. Taps are
 * passed to an IndicatorSelectListener that is built with this listener.
 */
package com.fx678.finace.fragments;

import android.app.AlertDialog;
import android.view.View;

import com.yuanyoudashi.finace.R;

class IndicatorClickListener implements android.view.View.OnClickListener {
  final KLineFragment fragment;

  IndicatorClickListener(KLineFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    String[] type = this.fragment.getResources().getStringArray(R.array.typeitem);
    new AlertDialog.Builder(this.fragment.getActivity()).setTitle("选择指标").setItems(type, new IndicatorSelectListener(this)).show();
  }
}
