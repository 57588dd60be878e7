/*
 * Shows a tick list for one instrument whose code, decimal setting and previous close come from
 * the fragment arguments. On first view creation it starts TickListLoadTask, which seeds priceList
 * with a single placeholder entry. While the fragment is resumed, a QuoteService holds the
 * fragment's handler; 903 messages from that handler reach updatePrice. updatePrice computes the
 * change against the previous close, puts the quote at the top and rebuilds rows for
 * TickListAdapter. The service is created in onResume and stopped in onPause.
 */
package com.fx678.finace.fragments;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.fx678.finace.callback.MessageCallback;
import com.fx678.finace.data.Const;
import com.fx678.finace.data.PriceData;
import com.fx678.finace.quote.QuoteService;
import com.fx678.finace.util.AppUtil;
import com.fx678.finace.util.DataFetcher;
import com.yuanyoudashi.finace.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TickListFragment extends Fragment {
  private ListView listView;
  private String name;
  private String code;
  private String exchange;
  private String decimal;
  private String lastCloseText;
  /**
   * Stays 0 until onCreateView parses the lastclose argument, and a value of 0 skips the change
   * calculation in updatePrice.
   */
  private float lastClose = 0.0f;
  private String selected;
  private View rootView;
  MessageCallback listener;
  private QuoteService dataSource;
  private DataFetcher converter = new DataFetcher();
  TickListAdapter adapter;
  LayoutInflater inflater;
  private List<PriceData> priceList;
  List<Map<String, Object>> rows;
  private PriceData latest;
  final Handler handler = new TickListHandler(this);

  /**
   * Lets background tasks post a bare message code to this fragment's handler.
   */
  void sendWhat(int signal) {
    this.handler.sendEmptyMessage(signal);
  }

  /**
   * The key is not used. The single entry holds the previous close, quote time "0" and change "0",
   * so its row shows blank time, price and volume. The first live quote's time is compared against
   * this entry.
   */
  synchronized void initPriceList(String key) {
    this.priceList = new ArrayList<>();
    PriceData p = new PriceData();
    p.setPrice_lastclose(String.valueOf(this.lastClose));
    p.setPrice_quotetime("0");
    p.setPrice_updown("0");
    this.priceList.add(p);
  }

  private void loadData(String key) {
    TickListLoadTask task = new TickListLoadTask(this);
    // From API 11, plain execute runs tasks one at a time, so the thread pool lets this load run
    // alongside other tasks.
    if (Build.VERSION.SDK_INT >= 11) {
      task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, key, null, null);
    } else {
      task.execute(key, null, null);
    }
  }

  public void updatePrice(PriceData realPrice) {
    this.latest = realPrice;
    // The decimal argument "0" to "4" selects Const.df0 to Const.df4. A null or any other value
    // keeps df4.
    DecimalFormat df = Const.df4;
    if (this.decimal != null) {
      if ("0".equals(this.decimal)) {
        df = Const.df0;
      } else if ("1".equals(this.decimal)) {
        df = Const.df1;
      } else if ("2".equals(this.decimal)) {
        df = Const.df2;
      } else if ("3".equals(this.decimal)) {
        df = Const.df3;
      } else if ("4".equals(this.decimal)) {
        df = Const.df4;
      }
    }
    // Quotes for another code are ignored, while a quote with no code passes.
    if (this.latest == null || this.latest.getPrice_code() == null || this.code.equals(this.latest.getPrice_code())) {
      if (this.priceList != null) {
        float diff;
        // For example, a previous close of 100 and a price of 101.5 give a change of 1.5 and a
        // rate of 1.5 percent, both stored on the quote as strings.
        if (this.lastClose != 0.0f) {
          diff = this.converter.parseFloatSafely(this.latest.getPrice_last()) - this.lastClose;
          float updownRate = diff / this.lastClose * 100.0f;
          this.latest.setPrice_updown(diff + "");
          this.latest.setPrice_updownrate(updownRate + "");
          this.latest.setPrice_lastclose(String.valueOf(this.lastClose));
        }
        // Newest tick goes to the top unless it repeats the current first quote time
        if (this.priceList != null && this.latest != null && this.priceList.size() > 0 && !this.priceList.get(0).getPrice_quotetime().equals(this.latest.getPrice_quotetime())) {
          this.priceList.add(0, this.latest);
        }
        // Rows are rebuilt newest first, so in the adapter position + 1 is the older tick.
        this.rows = new ArrayList<Map<String, Object>>();
        for (int i = 0; i < this.priceList.size(); i++) {
          Map<String, Object> item = new HashMap<String, Object>();
          PriceData v = this.priceList.get(i);
          if (v.getPrice_last() != null) {
            // A non-null last price must parse as a double.
            item.put("fprice", "" + df.format(Double.parseDouble(v.getPrice_last())));
          } else {
            item.put("fprice", "");
          }
          // The placeholder's "0" time shows as an empty cell instead of being formatted.
          if (!"0".equals(v.getPrice_quotetime())) {
            item.put("time", this.converter.formatTime(v.getPrice_quotetime()));
          } else {
            item.put("time", "");
          }
          if (v.getPrice_volume() != null) {
            item.put("fvolume", v.getPrice_volume());
          } else {
            item.put("fvolume", "");
          }
          item.put("UpDown", v.getPrice_updown());
          this.rows.add(item);
        }
        this.adapter.notifyDataSetChanged();
      }
    }
  }

  /**
   * The host activity must implement MessageCallback; this listener is handed to each
   * QuoteService.
   */
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    try {
      this.listener = (MessageCallback) activity;
      return;
    }
    catch (ClassCastException e) {
      throw new ClassCastException(activity.toString() + " must implement OnUDPListener");
    }
  }

  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // rootView is kept across view recreation, so the arguments are read and loading starts only
    // once. A view can have only one parent, so on later calls the kept view is first removed from
    // its old parent.
    if (this.rootView == null) {
      this.rootView = inflater.inflate(R.layout.f_line_tick, container, false);
      this.code = this.getArguments().getString("code");
      this.exchange = this.getArguments().getString("ex");
      this.name = this.getArguments().getString("name");
      this.decimal = this.getArguments().getString("decimal");
      this.lastCloseText = this.getArguments().getString("lastclose");
      // The lastclose argument must be a number string, or Float.parseFloat throws here.
      this.lastClose = Float.parseFloat(this.lastCloseText);
      this.selected = this.getArguments().getString("selected");
      // "layout_inflater" is the LAYOUT_INFLATER_SERVICE name. The inflater is kept for the
      // adapter's item views.
      this.inflater = (LayoutInflater) this.getActivity().getSystemService("layout_inflater");
      this.listView = (ListView) this.rootView.findViewById(R.id.fenbiListView);
      this.adapter = new TickListAdapter(this);
      this.listView.setAdapter(this.adapter);
      this.loadData(this.code);
    }
    ViewGroup parent = (ViewGroup) this.rootView.getParent();
    if (parent != null) {
      parent.removeView(this.rootView);
    }
    return this.rootView;
  }

  public void onPause() {
    super.onPause();
    // dataSource is assigned in onResume, which always precedes onPause.
    this.dataSource.stop();
  }

  public void onResume() {
    super.onResume();
    // A new QuoteService is built on each resume, and AppUtil.init runs before it is resumed.
    this.dataSource = new QuoteService(this.code, this.listener, this.converter, this.handler);
    AppUtil.init();
    this.dataSource.resume();
  }
}
