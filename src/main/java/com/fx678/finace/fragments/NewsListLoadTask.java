/*
 * Fetches one catalog page of news off the main thread and hands it to the fragment's list.
 * onPreExecute shows the refresh spinner and hides the list, and doInBackground fetches params[0]
 * into the page field. finishLoad then stops the spinner and passes the page to updateList.
 */
package com.fx678.finace.fragments;

import android.os.AsyncTask;
import android.view.View;

import com.fx678.finace.data.InforPojo;

import java.util.List;

class NewsListLoadTask extends AsyncTask<String, Void, Void> {
    final NewsListFragment fragment;
    /** The page loaded, handed to the list on the main thread. */
    private List<InforPojo> page;

    NewsListLoadTask(NewsListFragment fragment) {
        this.fragment = fragment;
    }

    protected Void loadNews(String... params) {
        try {
            String catalogId = params[0];
            page = fragment.repository.fetchNewsItems(catalogId);
            // Pages are capped at 20 items: a fetch returning 35 keeps the first 20, while null or
            // shorter pages pass through unchanged.
            if (page != null && page.size() > 20) {
                page = page.subList(0, 20);
            }
        } catch (Exception e) {
            e.printStackTrace();
            NewsListFragment.sendError(fragment, fragment.handler, 1);
        }

        return null;
    }

    protected void finishLoad(Void result) {
        fragment.refreshLayout.setRefreshing(false);
        super.onPostExecute(result);
        fragment.updateList(page);
    }


    @Override
    protected void onPreExecute() {
        fragment.refreshLayout.setRefreshing(true);
        super.onPreExecute();

        fragment.listView.setVisibility(View.INVISIBLE);

    }


    @Override
    protected Void doInBackground(String... params) {
        return loadNews(params);
    }


    @Override
    protected void onPostExecute(Void result) {
        finishLoad(result);

    }


}
