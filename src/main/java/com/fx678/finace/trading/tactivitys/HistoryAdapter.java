/*
 * Binds the activity's rows to list rows, one per trade, where each row is a map keyed by field
 * name. Each value is read from the map and cast to String, and the list is read live from the
 * activity at each call.
 */
package com.fx678.finace.trading.tactivitys;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fx678.finace.trading.common.PreferenceUtil;
import com.yuanyoudashi.finace.R;

import java.util.Map;

/**
 * One row per trade of the day: product, side, units, open and close price, profit or loss.
 */
final class HistoryAdapter extends BaseAdapter {
    private final Tab_HistoryA owner;

    HistoryAdapter(Tab_HistoryA owner) {
        this.owner = owner;
    }

    @Override
    public int getCount() {
        // A null list shows as empty until rows are loaded.
        return owner.rows == null ? 0 : owner.rows.size();
    }

    @Override
    public Object getItem(int position) {
        return owner.rows.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * The cast to String throws ClassCastException if a map holds any other type, such as a
     * number; null passes.
     */
    private static void text(View row, int id, Object text) {
        ((TextView) row.findViewById(id)).setText((String) text);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled row when given, and all seven fields are set again below.
        View row = convertView != null ? convertView : owner.inflater.inflate(R.layout.t_historyitem, null);
        Map<String, Object> trade = owner.rows.get(position);
        // The product name comes from preferences keyed by marketCode, with the activity as
        // context.
        text(row, R.id.code, PreferenceUtil.getPref(owner, owner.marketCode, (String) trade.get("code")));
        // "0" shows as buy; any other value, null included, shows as sell.
        text(row, R.id.buysell, "0".equals(trade.get("buysell")) ? "买入" : "卖出");
        text(row, R.id.units, trade.get("units"));
        text(row, R.id.openprice, trade.get("openprice"));
        text(row, R.id.closeprice, trade.get("closeprice"));
        text(row, R.id.profitloss, trade.get("profitloss"));
        text(row, R.id.closetime, trade.get("closetime"));
        return row;
    }
}
