/*
 * Uses the spinner position as an index into the owner's codes array, where position 0 is the
 * added "all" entry, stores the code as codeFilter and queues message 902 to rebuild the list.
 */
package com.fx678.finace.trading.tactivitys;

import android.view.View;
import android.widget.AdapterView;

/**
 * 货币选择响应
 * 
 *
 */
final class HistoryCodeSelectListener implements AdapterView.OnItemSelectedListener {
    private final Tab_HistoryA owner;

    HistoryCodeSelectListener(Tab_HistoryA owner) {
        this.owner = owner;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
    	owner.codeFilter = owner.codes[position];
        owner.sendMessage(902);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
