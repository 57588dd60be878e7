/*
 * Fetches one leaderboard for a Top10Fragment. The background step posts the auth params plus
 * type=period through fragment.api, and the UI-thread step parses the reply into top10List and
 * refreshes the adapter. Network exceptions are printed and leave the result null, which is passed
 * to parseTop10List as it is.
 */
package com.fx678.finace.m2001.ui;

import android.os.AsyncTask;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

// 加载数据的线程
class Top10LoadTask extends AsyncTask<String, Integer, String> {

    final Top10Fragment fragment;

    Top10LoadTask(Top10Fragment fragment) {
        this.fragment = fragment;
    }

    protected String requestTop10(String... params) {
        String result = null;
        try {
            List<NameValuePair> postParams = fragment.api.buildAuthParams();
            // The board type is the fragment's period; for example, the week page sends type=week.
            postParams.add(new BasicNameValuePair("type", fragment.period));
            result = fragment.api.postForm("http://data.example/society/game_kline/leader_board.php", postParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    protected void showTop10(String content) {
        super.onPostExecute(content);

        // The list is replaced even when parsing yields nothing, and the adapter is told either
        // way.
        fragment.top10List = fragment.api.parseTop10List(content);
        fragment.adapter.notifyDataSetChanged();
    }

    @Override
    protected String doInBackground(String... params) {
        return requestTop10(params);
    }

    @Override
    protected void onPostExecute(String result) {
        showTop10(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

    }
}
