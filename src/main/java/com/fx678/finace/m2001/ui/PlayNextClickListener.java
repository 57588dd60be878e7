/*
 * Dismisses the result dialog and sets the round's two flags back to false. It also zeroes
 * position, amount, entry price and profit and shows the back button again. Only then does
 * loadData fetch the next chart, so the new round starts without values from the last one.
 */
package com.fx678.finace.m2001.ui;

import android.view.View;

/**
 * 再玩一次: 清空上一局的仓位和收益, 载入新的K线
 */
class PlayNextClickListener implements View.OnClickListener {

	final M2001KGameA activity;

	PlayNextClickListener(M2001KGameA activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.resultDialog.dismiss();
		activity.finished = false;
		activity.resultShown = false;
		activity.position = 0;
		activity.currentAmount = 0;
		activity.entryPrice = 0;
		activity.profitPercent = 0;
		activity.backButton.setVisibility(View.VISIBLE);
		activity.loadData(null, null, null);
	}
}
