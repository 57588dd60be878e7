/*
 * Fetches one page of the user's play records in the background, in the same way as
 * LoadCommentsTask. last_id comes from historyLastId, and a non-zero value switches the footer to
 * its spinner. A response other than "error" goes to the handler as message 13 for parsing.
 * Failures send message 1 for the error dialog, and unlike the comment task no toast is shown
 * here.
 */
package com.fx678.finace.m2001.ui;

import android.os.AsyncTask;
import android.os.Message;
import android.view.View;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

class LoadPlayRecordsTask extends AsyncTask {
    
    final M2001PersonalCenter activity;
    
    LoadPlayRecordsTask(M2001PersonalCenter personalCenter) {
        this.activity = personalCenter;
    }
    
//加载游戏记录,并且异步
    protected String fetchPlayRecords(Void... voids) {
        String resultStr = "";
        try {
            List<NameValuePair> valuePairList = activity.networkClient.buildAuthParams();
            // search_user_id selects whose records are listed. It is the user_id extra the
            // activity read from its intent.
            valuePairList.add(new BasicNameValuePair("search_user_id", activity.userId));
            valuePairList.add(new BasicNameValuePair("last_id", String.valueOf(activity.historyLastId)));
            resultStr = activity.networkClient.postForm("http://data.example/society/game_kline/play_record_show.php", valuePairList);
        } catch (Exception e) {
            e.printStackTrace();
            activity.sendMessage(activity.messageHandler, 1);
            resultStr = "error";
        }
        return resultStr;
    }
    
    protected void onPlayRecordsLoaded(String resultStr) {
        super.onPostExecute(resultStr);
        // The footer spinner and the swipe-refresh indicator are both cleared whatever the result,
        // so a pull-to-refresh never keeps spinning after an error.
        activity.historyFooterProgress.setVisibility(View.GONE);
        activity.historyRefresh.setRefreshing(false);
        if (!resultStr.equals("error")) {
            Message msg = new Message();
            msg.obj = resultStr;
            msg.what = 13;
            activity.messageHandler.sendMessage(msg);
        }
    }
    
    @Override
    protected Object doInBackground(Object[] objects) {
        // The cast holds because loadPlayRecords executes with a Void[] array.
        return fetchPlayRecords((Void[]) objects);
    }
    
    @Override
    protected void onPostExecute(Object o) {
        onPlayRecordsLoaded((String) o);
    }
    
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // For the first page only the footer label is reset, and the history list stays visible
        // while it loads.
        if (activity.historyLastId == 0) {
            activity.historyMoreText.setText("更多...");
        }
        if (activity.historyLastId != 0) {
            activity.historyMoreText.setVisibility(View.GONE);
            activity.historyFooterProgress.setVisibility(View.VISIBLE);
        }
    }
    
}
