/*
 * Runs TimeLineFragment.loadKLines on a worker thread with the first two execute arguments,
 * calling the fragment's loadListener before and after and posting result codes through sendWhat.
 */
package com.fx678.finace.fragments;

import android.os.AsyncTask;

class DataLoadTask extends AsyncTask<String, String, Void> {
    final TimeLineFragment fragment;

    DataLoadTask(TimeLineFragment f) {
        this.fragment = f;
    }

    protected Void doLoad(String... params) {
        try {
            // Needs at least two arguments; with fewer the index error is caught below like any
            // load error and becomes code 900.
            this.fragment.loadKLines(params[0], params[1]);
        } catch (Exception e) {
            e.printStackTrace();
            this.fragment.sendWhat(900);
        }
        return null;
    }

    /**
     * Also runs after a failed load, so a failure posts 900 from the worker and then 902 here.
     */
    protected void finishLoad(Void result) {
        super.onPostExecute(result);
        this.fragment.loadListener.onFailure();
        this.fragment.sendWhat(902);
    }

    protected void onPreExecute() {
        super.onPreExecute();
        this.fragment.loadListener.onSuccess();
    }

    /**
     * The only method run off the UI thread; onPreExecute and onPostExecute run on the UI thread.
     */
    protected Void doInBackground(String[] params) {
        return doLoad(params);
    }

    protected void onPostExecute(Void result) {
        finishLoad(result);
    }
}
