/*
 * Copies the chosen buy/sell option into the history screen's buySellFilter and queues message
 * 902, so the list is rebuilt with the new filter when the handler runs.
 */
package com.fx678.finace.trading.tactivitys;

import android.view.View;
import android.widget.AdapterView;

/**
 * 买卖选择响应
 * 
 *
 */
final class HistoryBuySellSelectListener implements AdapterView.OnItemSelectedListener {
    private final Tab_HistoryA owner;

    HistoryBuySellSelectListener(Tab_HistoryA owner) {
        this.owner = owner;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
    	// The spinner position indexes buySellOptions directly, so the spinner must list the same
    	// options in the same order.
    	owner.buySellFilter = owner.buySellOptions[position];
        owner.sendMessage(902);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
