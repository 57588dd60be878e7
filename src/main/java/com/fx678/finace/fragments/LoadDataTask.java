/*
 * Runs loadKLine on a background thread with three string parameters. Then, on the main thread, it
 * calls the fragment's loadDataListener and sends 902 so ChartHandler redraws. A load exception
 * sends 900 from the worker thread.
 */
package com.fx678.finace.fragments;

import android.os.AsyncTask;

class LoadDataTask extends AsyncTask<String, Void, Void> {
  final KLineFragment fragment;

  LoadDataTask(KLineFragment fragment) {
    this.fragment = fragment;
  }

  protected Void doInBackground(String... params) {
    try {
      this.fragment.loadKLine(params[0], params[1], params[2]);
    }
    catch (Exception e) {
      e.printStackTrace();
      this.fragment.sendHandlerMessage(900);
    }
    return null;
  }

  protected void onPostExecute(Void result) {
    super.onPostExecute(result);
    // onPostExecute runs whether or not loading threw, so 902 is sent in both cases.
    this.fragment.loadDataListener.onFailure();
    this.fragment.sendHandlerMessage(902);
  }

  protected void onPreExecute() {
    super.onPreExecute();
    this.fragment.loadDataListener.onSuccess();
  }
}
