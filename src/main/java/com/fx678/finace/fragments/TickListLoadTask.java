/*
 * Runs initPriceList on a background thread with the first parameter as the key. A failure sends
 * 900, which TickListHandler ignores. The pre and post steps only call the base class.
 */
package com.fx678.finace.fragments;

import android.os.AsyncTask;

class TickListLoadTask extends AsyncTask<String, Void, Void> {
  final TickListFragment fragment;

  TickListLoadTask(TickListFragment tickListFragment) {
    this.fragment = tickListFragment;
  }

  protected Void doInBackground(String... params) {
    try {
      this.fragment.initPriceList(params[0]);
    }
    catch (Exception e) {
      e.printStackTrace();
      this.fragment.sendWhat(900);
    }
    return null;
  }

  protected void onPostExecute(Void result) {
    super.onPostExecute(result);
  }

  protected void onPreExecute() {
    super.onPreExecute();
  }
}
