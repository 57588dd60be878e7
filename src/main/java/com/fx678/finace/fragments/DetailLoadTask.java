/*
 * Loads a news detail for NewsDetailFragment on a worker thread and then posts code 902 through
 * the fragment's sendWhat.
 */
package com.fx678.finace.fragments;

import android.os.AsyncTask;

class DetailLoadTask extends AsyncTask<String, String, Void> {
    final NewsDetailFragment fragment;

    DetailLoadTask(NewsDetailFragment f) {
        this.fragment = f;
    }

    /**
     * The execute arguments are not passed to loadDetail.
     */
    protected Void doLoad(String... params) {
        try {
            this.fragment.loadDetail();
        } catch (Exception e) {
            e.printStackTrace();
            // A failure posts 900 from the worker; onPostExecute still runs after it, so 902
            // follows.
            this.fragment.sendWhat(900);
        }
        return null;
    }

    protected void finishLoad(Void result) {
        super.onPostExecute(result);
        this.fragment.sendWhat(902);
    }

    protected void onPreExecute() {
        super.onPreExecute();
    }

    protected Void doInBackground(String[] params) {
        return doLoad(params);
    }

    @Override
    protected void onPostExecute(Void result) {
        finishLoad(result);
    }
}
