/*
 * Loads the game's kline data in the background. onPreExecute counts the load and shows a progress
 * dialog. The background step fetches the server time into symbol on the first load, then calls
 * refreshData with three params. The result step closes the dialog and sends 902 only when more
 * than 60 bars are present.
 */
package com.fx678.finace.m2001.ui;

import android.os.AsyncTask;
import android.widget.Toast;

class KGameLoadTask extends AsyncTask<String, Integer, Void> {

    final M2001KGameA activity;

    KGameLoadTask(M2001KGameA activity) {
        this.activity = activity;
    }

    protected Void fetchData(String... params) {

        try {
            // loadCount is incremented in onPreExecute, so it equals 1 on the first run; only then
            // is finished reset and symbol fetched. A failure here is swallowed and loading
            // continues.
            if (activity.loadCount == 1) {
                activity.finished = false;
                activity.symbol = activity.networkUtils.httpGet("http://market.example/unixtime.php");
            }
        } catch (Exception e) {

        }

        try {
            // The task needs at least three params, and they go straight to refreshData.
            activity.refreshData(params[0], params[1], params[2]);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    protected void onLoaded(Void result) {
        super.onPostExecute(result);

        activity.dialogHelper.dismissDialog(activity.progressDialog);
        // With a null list or 60 or fewer bars, the chart is not drawn and a toast asks the user
        // to leave and re-enter.
        if(activity.klineList != null && activity.klineList.size() > 60){
            activity.sendMessage(902);
        }else {
            Toast.makeText(activity, "无数据，请退出后重新进入", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected Void doInBackground(String... strings) {
        return fetchData(strings);
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        onLoaded(aVoid);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        activity.loadCount++;
        activity.dialogHelper.showDialog(activity.progressDialog, "取得数据...");
    }
}
