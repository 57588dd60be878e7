/*
 * Fetches one day's type-3 orders for Tab_HistoryA on a background thread while its refresh
 * spinner shows. The lines go to owner.historyLines, then message 900 (null reply) or 902 is sent.
 */
package com.fx678.finace.trading.tactivitys;

import android.os.AsyncTask;

import com.fx678.finace.trading.common.TradingClient;

import java.util.ArrayList;

/**
 * Loads the trades of one day ("yyyy-MM-dd"): orders of type 3 on that date.
 */
final class HistoryLoadTask extends AsyncTask<String, Void, ArrayList<String>> {
    private final Tab_HistoryA owner;
    private TradingClient client;

    HistoryLoadTask(Tab_HistoryA owner) {
        this.owner = owner;
    }

    @Override
    protected void onPreExecute() {
        owner.swipeRefresh.setRefreshing(true);
        client = new TradingClient(owner, owner.marketCode);
    }

    @Override
    protected ArrayList<String> doInBackground(String... params) {
        // params[0] is the date, appended to the username as "&date=...".
        return client.fetchOrders(owner.username + "&date=" + params[0], "3");
    }

    @Override
    protected void onPostExecute(ArrayList<String> lines) {
        owner.swipeRefresh.setRefreshing(false);
        owner.historyLines = lines;
        owner.sendMessage(lines == null ? 900 : 902);
    }
}
