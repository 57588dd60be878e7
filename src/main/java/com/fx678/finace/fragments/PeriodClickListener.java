/*
 * On click, shows a dialog of the period labels in the chosetime string array.
 * PeriodSelectListener receives the same array so it can show the chosen label on the period
 * button.
 */
package com.fx678.finace.fragments;

import android.app.AlertDialog;
import android.view.View;

import com.yuanyoudashi.finace.R;

class PeriodClickListener implements android.view.View.OnClickListener {
  final KLineFragment fragment;

  PeriodClickListener(KLineFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    String[] periodText = this.fragment.getResources().getStringArray(R.array.chosetime);
    new AlertDialog.Builder(this.fragment.getActivity()).setTitle("选择周期").setItems(periodText, new PeriodSelectListener(this, periodText)).show();
  }
}
