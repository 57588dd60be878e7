/*
 * Loads the kept article for a KeepDetailFragment on a background thread, then tells the
 * fragment's handler to show it. loadInBackground calls loadKeptNews and posts 900 if it throws;
 * finishLoad, on the main thread, posts 902 even after a failure.
 */
package com.fx678.finace.fragments;

import android.os.AsyncTask;

class NewsDetailLoadTask extends AsyncTask<String, Void, Void> {
    final KeepDetailFragment fragment;

    NewsDetailLoadTask(KeepDetailFragment fragment) {
        this.fragment = fragment;
    }

    protected Void loadInBackground(String... params) {
        try {
            fragment.loadKeptNews();
        } catch (Exception e) {
            e.printStackTrace();
            fragment.sendMessage(900);
        }
        return null;
    }

    protected void finishLoad(Void result) {
        super.onPostExecute(result);
        fragment.sendMessage(902);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected Void doInBackground(String... params) {
        return loadInBackground(params);
    }

    @Override
    protected void onPostExecute(Void result) {
        finishLoad(result);
    }

}
