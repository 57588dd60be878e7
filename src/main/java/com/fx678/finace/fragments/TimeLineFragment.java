/*
 * Shows an intraday chart for one instrument in a CandleChartView. onCreateView reads the
 * arguments, builds the view and starts DataLoadTask. loadKLines fetches the point list from a
 * signed quote URL, replaces the last point's close with a stored or passed last price, and seeds
 * latestPrice from that point. While the fragment is resumed, a QuoteService holds PriceHandler.
 * updatePrice pushes each matching quote into the chart as the latest point and starts RefreshTask
 * when the quote is more than 300 past the last loaded point.
 */
package com.fx678.finace.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.fx678.finace.callback.MessageCallback;
import com.fx678.finace.callback.ResultListener;
import com.fx678.finace.data.KData;
import com.fx678.finace.data.PriceData;
import com.fx678.finace.quote.QuoteService;
import com.fx678.finace.util.AppUtil;
import com.fx678.finace.util.DataFetcher;
import com.fx678.finace.util.MarketDataFetcher;
import com.fx678.finace.util.Md5Util;
import com.fx678.finace.util.TimeUtils;
import com.fx678.finace.view.CandleChartView;
import com.yuanyoudashi.finace.R;

import java.util.List;

public class TimeLineFragment extends Fragment {
  String code;
  private String exchange;
  private String name;
  private String decimal;
  private String lastPrice;
  private String lastClose;
  private LinearLayout chartLayout;
  private CandleChartView chartView;
  private SharedPreferences optionalPrefs;
  private View rootView;
  private MessageCallback listener;
  ResultListener loadListener;
  private QuoteService pusher;
  private DataFetcher converter;
  private List<KData> kLines;
  PriceData latestPrice;
  SharedPreferences prefs;
  private ProgressDialog progressDialog;
  final Handler handler = new PriceHandler(this);
  /**
   * Holds the "last_price" preference, read in onCreateView and again in loadKLines; an empty
   * string means none is stored.
   */
  String lastPriceText;

  void sendWhat(int signal) {
    this.handler.sendEmptyMessage(signal);
  }

  /**
   * latestPrice is replaced even when the exchange check then rejects the quote. Quotes must carry
   * an exchange code, since equals is called on it.
   */
  void updatePrice(PriceData realPrice) {
    this.latestPrice = realPrice;
    if (!(this.latestPrice == null || !this.latestPrice.getPrice_excode().equals(this.exchange))) {
      // lastClose must be a number string. For example, a previous close of 2000 and a price of
      // 2010 give a change of 10 and a rate of 0.5 percent.
      if (Float.parseFloat(this.lastClose) != 0.0f) {
        float diff = this.converter.parseFloatSafely(this.latestPrice.getPrice_last()) - Float.parseFloat(this.lastClose);
        float updownRate = diff / Float.parseFloat(this.lastClose) * 100.0f;
        this.latestPrice.setPrice_updown(diff + "");
        this.latestPrice.setPrice_updownrate(updownRate + "");
        this.latestPrice.setPrice_lastclose(String.valueOf(this.lastClose));
      }
      // Nothing is drawn until loadKLines has filled kLines.
      if (this.kLines != null && this.kLines.size() > 0) {
        // The whole loaded list is set again before the latest point is passed on. The latest
        // point's close falls back to the previous close when the quote has no last price.
        this.chartView.setInitFlag(true);
        this.chartView.setData(this.kLines);
        KData k = new KData();
        k.setK_average(this.latestPrice.getPrice_average());
        if (this.latestPrice.getPrice_last() == null) {
          k.setK_close(this.latestPrice.getPrice_lastclose());
        } else {
          k.setK_close(this.latestPrice.getPrice_last());
        }
        k.setK_date(this.converter.formatDateTime(this.latestPrice.getPrice_quotetime()));
        k.setK_timeLong(this.latestPrice.getPrice_quotetime());
        k.setK_high(this.latestPrice.getPrice_high());
        k.setK_low(this.latestPrice.getPrice_low());
        k.setK_open(this.latestPrice.getPrice_open());
        k.setK_volume(this.latestPrice.getPrice_volume());
        this.chartView.updateLatest(k);
        // Reload once the quote is more than 300 seconds past the last loaded point
        try {
          // Times are compared as longs. A last point at 1000 triggers a reload for a quote at
          // 1301 but not at 1300. A parse failure is swallowed and skips the reload.
          Long pTime = Long.parseLong(realPrice.getPrice_quotetime());
          Long klTime = Long.parseLong(this.kLines.get(this.kLines.size() - 1).getK_timeLong());
          if (pTime > klTime + 300L) {
            this.startReloadTask(this.exchange, this.code);
          }
        }
        catch (Exception e) {
        }
      }
    }
  }

  /**
   * Calls on this fragment run one at a time. The URL takes exchange, code and the adjusted time,
   * and its key is the MD5 of the exchange, the tail of that time and two fixed strings.
   */
  final synchronized void loadKLines(String exchange, String code) {
    String currentTime = TimeUtils.getAdjustedUnixTime(this.getActivity());
    String tail = TimeUtils.extractTail(currentTime);
    String token = "YOUR_API_TOKEN";
    String urlKlines = "http://quotes.example/time.php?excode=PA_EX&code=PA_CODE&time=PA_TIME&token=YOUR_API_TOKEN&key=PA_KEY".replaceFirst("PA_EX", exchange).replace("PA_CODE", code).replace("PA_TIME", currentTime).replaceFirst("PA_KEY", Md5Util.md5(exchange + tail + token + "YOUR_API_SALT"));
    // If the fetch returns null or an empty list, latestPrice and the chart's last close are left
    // unchanged.
    this.kLines = new MarketDataFetcher().fetchKDataList(urlKlines);
    if (this.kLines != null && this.kLines.size() >= 1) {
      this.latestPrice = new PriceData();
      // latestKline is the same object as the last list entry, so the close read below is the
      // overridden one.
      KData latestKline = this.kLines.get(this.kLines.size() - 1);
      this.lastPriceText = this.prefs.getString("last_price", "");
      // A stored last price takes precedence over the "last" argument.
      if (!this.lastPriceText.equals("")) {
        this.kLines.get(this.kLines.size() - 1).setK_close(this.lastPriceText);
      } else {
        this.kLines.get(this.kLines.size() - 1).setK_close(this.lastPrice);
      }
      this.latestPrice.setPrice_excode(exchange);
      this.latestPrice.setPrice_code(code);
      this.latestPrice.setPrice_last(latestKline.getK_close());
      this.latestPrice.setPrice_average(latestKline.getK_average());
      this.latestPrice.setPrice_quotetime(latestKline.getK_timeLong());
      this.latestPrice.setPrice_high(latestKline.getK_high());
      this.latestPrice.setPrice_low(latestKline.getK_low());
      this.latestPrice.setPrice_open(latestKline.getK_open());
      this.latestPrice.setPrice_volume(latestKline.getK_volume());
      this.latestPrice.setPrice_close(latestKline.getK_close());
      // The lastclose argument must parse as a float, and chartView must already exist;
      // onCreateView creates it before starting the load.
      this.chartView.setLastClose(Float.parseFloat(this.lastClose));
    }
  }

  @SuppressLint(value = {"NewApi"})
  private void startLoadTask(String exchange, String code) {
    DataLoadTask dataLoadTask = new DataLoadTask(this);
    if (Build.VERSION.SDK_INT >= 11) {
      dataLoadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, exchange, code, null);
    } else {
      dataLoadTask.execute(exchange, code, null);
    }
  }

  @SuppressLint(value = {"NewApi"})
  private void startReloadTask(String exchange, String code) {
    RefreshTask refreshTask = new RefreshTask(this);
    if (Build.VERSION.SDK_INT >= 11) {
      refreshTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, exchange, code, null);
    } else {
      refreshTask.execute(exchange, code, null);
    }
  }

  public void onAttach(Activity activity) {
    super.onAttach(activity);
    try {
      this.listener = (MessageCallback) activity;
      this.loadListener = (ResultListener) activity;
      return;
    }
    catch (ClassCastException e) {
      throw new ClassCastException(activity.toString() + " must implement OnUDPListener,LoadDataListener");
    }
  }

  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Mode 4 is MODE_MULTI_PROCESS. Preferences are re-read on every view creation, so points kept
    // from an earlier load get the stored close even though no new load starts.
    this.prefs = this.getActivity().getSharedPreferences("prefs_lastprice", 4);
    this.lastPriceText = this.prefs.getString("last_price", "");
    if (!(this.kLines == null || this.kLines.size() <= 0 || this.lastPriceText.equals(""))) {
      this.kLines.get(this.kLines.size() - 1).setK_close(this.lastPriceText);
    }
    this.converter = new DataFetcher();
    if (this.rootView == null) {
      this.rootView = inflater.inflate(R.layout.f_line_time, container, false);
      this.code = this.getArguments().getString("code");
      this.exchange = this.getArguments().getString("ex");
      this.name = this.getArguments().getString("name");
      this.decimal = this.getArguments().getString("decimal");
      this.lastPrice = this.getArguments().getString("last");
      this.lastClose = this.getArguments().getString("lastclose");
      this.optionalPrefs = this.getActivity().getSharedPreferences("optionaldata", 4);
      this.chartLayout = (LinearLayout) this.rootView.findViewById(R.id.timeviewlayout);
      this.chartView = new CandleChartView(this.getActivity(), this.exchange, this.decimal);
      this.chartLayout.addView(this.chartView);
      // The third argument joins p_start, p_middle and p_end with hyphens, for example "a-b-c".
      this.chartView.configure(this.code, this.getArguments().getString("p_draw"), this.getArguments().getString("p_start") + "-" + this.getArguments().getString("p_middle") + "-" + this.getArguments().getString("p_end"));
      this.progressDialog = new ProgressDialog(this.getActivity());
      this.startLoadTask(this.exchange, this.code);
    }
    ViewGroup parent = (ViewGroup) this.rootView.getParent();
    if (parent != null) {
      parent.removeView(this.rootView);
    }
    return this.rootView;
  }

  public void onPause() {
    super.onPause();
    // pusher is assigned in onResume, which always runs before onPause.
    this.pusher.stop();
  }

  public void onResume() {
    super.onResume();
    // A new QuoteService is built on each resume, and AppUtil.init runs before it is resumed.
    this.pusher = new QuoteService(this.code, this.listener, this.converter, this.handler);
    AppUtil.init();
    this.pusher.resume();
  }
}
