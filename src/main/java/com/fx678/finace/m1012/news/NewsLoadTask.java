/*
 * Loads one page of a news column off the UI thread. Params are column then last id. onPreExecute
 * creates the NewsApi, doInBackground downloads the page, and onPostExecute stops the refresh and
 * updates the load-more footer. It then either passes the parsed list to the fragment's handler as
 * message 902 or shows the server's msg in a toast.
 */
package com.fx678.finace.m1012.news;

import android.os.AsyncTask;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.fx678.finace.m1012.data.NewsModel;
import com.fx678.finace.m1012.network.NewsApi;

import java.util.ArrayList;

class NewsLoadTask extends AsyncTask<String, Void, String> {
    final NewsListFragment fragment;
    private NewsApi api;
    private String lastId = "0";

    NewsLoadTask(NewsListFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * On failure it sends what 1 to the fragment's handler from the background thread and returns
     * null.
     */
    protected String fetch(String... params) {
        String jsonString = null;
        try {
            String column = params[0];
            lastId = params[1];
            jsonString = api.download(api.buildListUrl(column, lastId));
        } catch (Exception e) {
            e.printStackTrace();
            fragment.sendWhat(fragment.handler, 1);
        }
        return jsonString;
    }

    /**
     * Nothing is done unless the refresh view and footer views all exist; a detached fragment only
     * gets its refresh stopped.
     */
    protected void handleResult(String result) {
        if (fragment.swipeRefresh != null
                && fragment.moreText != null
                && fragment.moreProgress != null) {
            // 设置刷新动画结束
            fragment.swipeRefresh.setRefreshing(false);
            fragment.listener.onFailure();
            if (fragment.isDetached()) {
                return;
            }
            super.onPostExecute(result);
            //加载更多
            fragment.moreText.setVisibility(View.VISIBLE);
            fragment.moreProgress.setVisibility(View.GONE);
            // For an "error" reply nothing is parsed, but the footer still becomes visible and is
            // reset below.
            if ("error".equals(result)) {
            } else {
                if (api.parseCode(result) == 0) {
                    ArrayList<NewsModel> list = (ArrayList<NewsModel>) api.parseNewsList(result, fragment.column);
                    // A page of fewer than 30 items is treated as the last one; for example, 12
                    // items mark the footer as all loaded, while 30 leave it open for more.
                    if (list != null && list.size() >= 0 && list.size() < 30) {
                        fragment.moreText.setText("已全部加载完!");
                        fragment.moreProgress.setVisibility(View.GONE);
                    }
                    Message message = fragment.handler.obtainMessage();
                    // The list may be null if parsing failed, and it is still sent.
                    message.obj = list;
                    message.what = 902;
                    fragment.handler.sendMessage(message);
                } else {
                    String message = api.parseMessage(result);
                    Toast.makeText(fragment.getActivity(), message, Toast.LENGTH_LONG).show();
                }
            }
            // Runs after both success and error replies, but not when the fragment is detached.
            fragment.loadMoreView.reset();
        }
    }

    @Override
    protected String doInBackground(String... params) {
        return fetch(params);
    }

    @Override
    protected void onPostExecute(String result) {
        handleResult(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // The API object must exist before doInBackground runs, and onPreExecute runs first on the
        // UI thread.
        api = new NewsApi(fragment.getActivity());
    }

}
