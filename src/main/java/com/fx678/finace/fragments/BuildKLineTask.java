/*
 * Loads K-line data on a background thread through the fragment's loadKLine. Back on the main
 * thread, it appends one new bar built from the previous bar's close and the fragment's latest
 * price. The fragment's loaded flag is raised in onPreExecute and lowered at the end of
 * onPostExecute, or earlier if loading throws. ChartHandler checks this flag to drop live quotes
 * while the bar list is being rebuilt. After the append, message 902 makes ChartHandler redraw the
 * chart.
 */
package com.fx678.finace.fragments;

import android.os.AsyncTask;

import com.fx678.finace.data.KData;

class BuildKLineTask extends AsyncTask<String, Void, Void> {
  private Long lastTime;
  final KLineFragment fragment;
  private KData lastBar;

  public BuildKLineTask(KLineFragment fragment, KData lastBar, Long lastTime) {
    this.fragment = fragment;
    this.lastBar = lastBar;
    this.lastTime = lastTime;
  }

  /**
   * params must hold at least three strings, which are passed in order to loadKLine. A failure
   * only clears loaded, and onPostExecute still runs and appends the bar.
   */
  protected Void doInBackground(String... params) {
    try {
      this.fragment.loadKLine(params[0], params[1], params[2]);
    }
    catch (Exception e) {
      this.fragment.loaded = false;
      e.printStackTrace();
    }
    return null;
  }

  protected void onPostExecute(Void result) {
    super.onPostExecute(result);
    // The new bar opens at the previous bar's close, and its close, high and low all start at the
    // latest price. For example, a previous close of 10.5 and a price of 10.2 give open 10.5,
    // close 10.2, high 10.5 and low 10.2.
    KData Ks = new KData();
    Ks.setK_open(this.lastBar.getK_close());
    Ks.setK_timeLong(this.lastTime + "");
    Ks.setK_date(this.fragment.numberParser.formatDateTime(this.lastTime + ""));
    Ks.setK_close(this.fragment.lastPriceData.getPrice_last());
    Ks.setK_high(this.fragment.lastPriceData.getPrice_last());
    Ks.setK_low(this.fragment.lastPriceData.getPrice_last());
    // The high and low take in the open as well as the price.
    if (this.fragment.numberParser.parseFloatSafely(this.lastBar.getK_close()) > this.fragment.numberParser.parseFloatSafely(this.fragment.lastPriceData.getPrice_last())) {
      Ks.setK_high(this.lastBar.getK_close());
    }
    if (this.fragment.numberParser.parseFloatSafely(this.lastBar.getK_close()) < this.fragment.numberParser.parseFloatSafely(this.fragment.lastPriceData.getPrice_last())) {
      Ks.setK_low(this.lastBar.getK_close());
    }
    // Keep at most 160 bars
    if (this.fragment.klineData.size() == 160) {
      this.fragment.klineData.remove(0);
    }
    this.fragment.klineData.add(Ks);
    this.fragment.klineView.setInitFlag(true);
    this.fragment.sendHandlerMessage(902);
    this.fragment.loaded = false;
  }

  protected void onPreExecute() {
    super.onPreExecute();
    this.fragment.loaded = true;
  }
}
