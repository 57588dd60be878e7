/*
 * Shows a candlestick chart for one instrument and keeps its last bar live. onCreateView builds
 * the view once, reads the code, exchange, decimals and price arguments, wires the toolbar buttons
 * and starts a background load for the current period; loadKLine fetches the bars and patches the
 * last close. onResume starts a QuoteService fed with this fragment's handler and listener, and
 * onPause stops it. Live prices reshape the last bar through onPriceUpdate or updateLastKLine, the
 * latter starting a task for the next bar once a full period has passed.
 */
package com.fx678.finace.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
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
import com.fx678.finace.view.KLineView;
import com.yuanyoudashi.finace.R;

import java.util.List;

    public class KLineFragment extends Fragment
    {
      private String stockName;
      private String lastClose;
      /**
       * Set in onAttach from the host activity and handed to each new QuoteService.
       */
      private MessageCallback udpListener;
      private ImageButton zoomInButton;
      private ImageButton zoomOutButton;
      Button timeSelButton;
      private ImageButton indexSelButton;
      ImageButton chooseLineButton;
      String code;
      private String exchange;
      private QuoteService realtimeClient;
      private String decimal;
      private String lastPriceText;
      private LinearLayout klineLayout;
      private View rootView;
      private String[] timeTexts;
      String selectedKey;
      /**
       * Set in onAttach; the host activity must implement ResultListener.
       */
      ResultListener loadDataListener;
      /**
       * Number of bars passed to drawKLine each time the chart is drawn.
       */
      int visibleCount = 45;
      /**
       * Current bar period; updateLastKLine turns it into a bar length in seconds.
       */
      String period = "day";
      /**
       * Parses price strings through parseFloatSafely for the high and low comparisons, and is
       * handed to each QuoteService.
       */
      DataFetcher numberParser = new DataFetcher();
      String[] periods = { "day", "week", "min5", "min15", "min30", "min60", "hr2", "hr4" };
      String[] indicators = { "MACD", "VOL", "RSI", "BOLL", "KDJ", "OBV", "CCI", "PSY" };
      KLineView klineView;
      /**
       * The last element is treated as the current bar that live prices update.
       */
      List<KData> klineData;
      /**
       * ChartHandler receives this fragment; the same handler is also given to each QuoteService.
       */
      final Handler handler = new ChartHandler(this);
      boolean loaded = false;
      SharedPreferences prefs;
      String lastPrice;
      PriceData lastPriceData;

      void sendHandlerMessage(int paramInt)
      {
        this.handler.sendEmptyMessage(paramInt);
      }

      private void bindControls(View paramView)
      {
        this.zoomInButton = ((ImageButton)paramView.findViewById(R.id.zoomin));
        this.zoomInButton.setOnClickListener(new ZoomInListener(this));
        this.zoomOutButton = ((ImageButton)paramView.findViewById(R.id.zoomout));
        this.zoomOutButton.setOnClickListener(new ZoomOutListener(this));
        this.chooseLineButton = ((ImageButton)paramView.findViewById(R.id.choiceline));
        this.chooseLineButton.setOnClickListener(new CrosshairToggleListener(this));
        this.timeSelButton = ((Button)paramView.findViewById(R.id.timeSel));
        this.timeSelButton.setOnClickListener(new PeriodClickListener(this));
        this.indexSelButton = ((ImageButton)paramView.findViewById(R.id.indexSel));
        this.indexSelButton.setOnClickListener(new IndicatorClickListener(this));
      }

      /**
       * ts is read once so the time field and the key, which hashes the exchange with the tail of
       * ts, always agree.
       */
      final synchronized void loadKLine(String ex, String code, String type)
      {
        String ts = TimeUtils.getAdjustedUnixTime(getActivity());
        // PA_EX and PA_KEY replace only their first occurrence; the other placeholders replace
        // every occurrence.
        String url = "http://quotes.example/kline.php?excode=PA_EX&code=PA_CODE&type=PA_TYPE&time=PA_TIME&token=YOUR_API_TOKEN&key=PA_KEY".replaceFirst("PA_EX", ex).replace("PA_CODE", code).replace("PA_TYPE", type).replace("PA_TIME", ts).replaceFirst("PA_KEY", Md5Util.md5(ex + TimeUtils.extractTail(ts) + "YOUR_API_TOKEN" + "YOUR_KEY_SALT"));
        this.klineData = new MarketDataFetcher().fetchKDataList(url);
        KData kdata = (KData)this.klineData.get(-1 + this.klineData.size());
        this.prefs = getActivity().getSharedPreferences("prefs_lastprice", 4);
        // The last bar's close is overwritten by the stored last_price when one exists, otherwise
        // by the "last" argument, so the final bar shows the newest known price.
        this.lastPrice = this.prefs.getString("last_price", "");
        if (!this.lastPrice.equals(""))
          kdata.setK_close(this.lastPrice);
        else
          ((KData)this.klineData.get(-1 + this.klineData.size())).setK_close(this.lastPriceText);
      }

      @SuppressLint({"NewApi"})
      private void startKLineTask(String exchange, String code, String type, KData kdata, Long lastTime)
      {
        // BuildKLineTask receives the last bar and the start time for the next bar; the three
        // strings become its task arguments.
        BuildKLineTask task = new BuildKLineTask(this, kdata, lastTime);
        // From API 11 execute() runs tasks one at a time, so the thread pool executor is used to
        // let this task run alongside others.
        if (Build.VERSION.SDK_INT >= 11)
          task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[] { exchange, code, type });
        else
          task.execute(new String[] { exchange, code, type });
      }

      /**
       * Synchronized on the fragment like loadKLine, so the two never run at once.
       */
      final synchronized void updateLastKLine(PriceData price)
      {
        if ((this.klineData != null) && (this.klineData.size() > 0) && (price != null))
        {
          KData kdata = (KData)this.klineData.get(-1 + this.klineData.size());
          // length of one bar of the current period, in seconds
          int interval = 0;
          if ("min1".equals(this.period))
            interval = 60;
          else if ("min5".equals(this.period))
            interval = 300;
          else if ("min15".equals(this.period))
            interval = 900;
          else if ("min30".equals(this.period))
            interval = 1800;
          else if ("min60".equals(this.period))
            interval = 3600;
          else if ("hr2".equals(this.period))
            interval = 7200;
          else if ("hr4".equals(this.period))
            interval = 14400;
          else if ("day".equals(this.period))
            interval = 86400;
          else if ("week".equals(this.period))
            interval = 604800;
          else if ("month".equals(this.period))
            interval = 19864800;
          // For "min5", a bar at time 1000 with a quote at 1299 differs by 299, under 300, so the
          // bar is updated in place; a quote at 1300 starts a new bar at 1300. A period matching
          // none of the names leaves interval at 0.
          Long lastTime = Long.parseLong(kdata.getK_timeLong());
          // A quote one interval or more after the last bar's start time starts a task that builds
          // the next bar, which begins one interval after the last.
          if (Long.valueOf(Long.parseLong(price.getPrice_quotetime())).longValue() - lastTime.longValue() >= interval)
          {
            startKLineTask(this.selectedKey, this.code, this.period, kdata, Long.valueOf(interval + lastTime.longValue()));
          }
          else
          {
            // Adjusts the last bar: close takes the quote, high and low widen to include it, and
            // the chart's price range is reset from the result.
            KData newData = (KData)this.klineData.get(-1 + this.klineData.size());
            newData.setK_open(kdata.getK_open());
            newData.setK_timeLong(String.valueOf(Long.valueOf(Long.parseLong(kdata.getK_timeLong()))));
            newData.setK_date(kdata.getK_date());
            newData.setK_close(price.getPrice_last());
            if (this.numberParser.parseFloatSafely(price.getPrice_last()) > this.numberParser.parseFloatSafely(kdata.getK_high()))
              newData.setK_high(price.getPrice_last());
            else
              newData.setK_high(kdata.getK_high());
            if (this.numberParser.parseFloatSafely(price.getPrice_last()) < this.numberParser.parseFloatSafely(kdata.getK_low()))
              newData.setK_low(price.getPrice_last());
            else
              newData.setK_low(kdata.getK_low());
            this.klineView.setInitFlag(true);
            this.klineView.setPriceRange(this.numberParser.parseFloatSafely(newData.getK_low()), this.numberParser.parseFloatSafely(newData.getK_high()));
          }
        }
      }

      @SuppressLint({"NewApi"})
      final void startLoadTask(String ex, String code, String type)
      {
        LoadDataTask task = new LoadDataTask(this);
        if (Build.VERSION.SDK_INT >= 11)
          task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[] { ex, code, type });
        else
          task.execute(new String[] { ex, code, type });
      }
      
      /**
       * Redraws all bars with the current visibleCount; nothing is drawn while the data is null or
       * empty.
       */
      public void refreshChart()
      {
        if ((this.klineData != null) && (this.klineData.size() > 0))
        {
          this.klineView.setInitFlag(true);
          this.klineView.drawKLine(this.klineData, this.visibleCount);
        }
      }

      public void onPriceUpdate(PriceData price)
      {
        if ((this.klineData != null) && (this.klineData.size() > 0))
        {
          KData lastKData = (KData)this.klineData.get(-1 + this.klineData.size());
          KData newData = new KData();
          // Each quote replaces the last bar, keeping its open, time and date and stretching high
          // and low to the new price.
          newData.setK_timeLong(lastKData.getK_timeLong());
          newData.setK_open(lastKData.getK_open());
          newData.setK_close(price.getPrice_last());
          newData.setK_date(lastKData.getK_date());
          // With high 10.5 and low 10.1, a quote of 10.7 gives high 10.7 and low 10.1, while a
          // quote of 10.3 keeps both.
          if (this.numberParser.parseFloatSafely(price.getPrice_last()) > this.numberParser.parseFloatSafely(lastKData.getK_high()))
            newData.setK_high(price.getPrice_last());
          else
            newData.setK_high(lastKData.getK_high());
          if (this.numberParser.parseFloatSafely(price.getPrice_last()) < this.numberParser.parseFloatSafely(lastKData.getK_low()))
            newData.setK_low(price.getPrice_last());
          else
            newData.setK_low(lastKData.getK_low());
          // Removing and then appending keeps the list length unchanged.
          this.klineData.remove(-1 + this.klineData.size());
          this.klineData.add(newData);
          this.klineView.setInitFlag(true);
          // The chart is redrawn only when getRight2edge() is false; the data change is kept
          // either way.
          if (!this.klineView.getRight2edge())
            this.klineView.drawKLine(this.klineData, this.visibleCount);
        }
      }

      /**
       * Both casts must succeed: the host activity has to implement MessageCallback and
       * ResultListener, otherwise a ClassCastException naming the activity is thrown.
       */
      @Override
      public void onAttach(Activity paramActivity)
      {
        super.onAttach(paramActivity);
        try
        {
          udpListener = ((MessageCallback)paramActivity);
          loadDataListener = ((ResultListener)paramActivity);
          return;
        }
        catch (ClassCastException e)
        {
          while (true)
            throw new ClassCastException(paramActivity.toString() + " must implement OnUDPListener,loadDataListener");
        }
      }

      @Override
      public View onCreateView(LayoutInflater inflater, ViewGroup container,
          Bundle savedInstanceState)
      {
        // Runs on every call, even when the view is reused, so the last bar's close follows the
        // latest stored last_price.
        this.prefs = getActivity().getSharedPreferences("prefs_lastprice", 4);
        this.lastPrice = this.prefs.getString("last_price", "");
        if ((this.klineData != null) && (this.klineData.size() > 0) && (!this.lastPrice.equals("")))
          ((KData)this.klineData.get(-1 + this.klineData.size())).setK_close(this.lastPrice);
        // The root view and chart are built only on the first call; the initial load starts only
        // then, and later calls reuse them.
        if (this.rootView == null)
        {
          this.rootView = inflater.inflate(R.layout.f_line_k, container, false);
          this.code = getArguments().getString("code");
          this.exchange = getArguments().getString("ex");
          this.stockName = getArguments().getString("name");
          this.decimal = getArguments().getString("decimal");
          this.lastPriceText = getArguments().getString("last");
          this.selectedKey = getArguments().getString("selected");
          this.lastClose = getArguments().getString("lastclose");
          this.timeTexts = getResources().getStringArray(R.array.chosetimetext);
          bindControls(this.rootView);
          this.klineLayout = ((LinearLayout)this.rootView.findViewById(R.id.klinelayout));
          this.klineView = new KLineView(getActivity(), this.decimal);
          this.klineLayout.addView(this.klineView);
          startLoadTask(this.selectedKey, this.code, this.period);
        }
        // A reused root view may still be attached to the previous container; it is detached so
        // the caller can add it again, since a view can have only one parent.
        ViewGroup parent = (ViewGroup)this.rootView.getParent();
        if (parent != null)
          parent.removeView(this.rootView);
        return this.rootView;
      }

      @Override
      public void onPause()
      {
        super.onPause();
        // Stops the quote service created in onResume, which always runs before onPause.
        this.realtimeClient.stop();
      }

      @Override
      public void onResume()
      {
        super.onResume();
        // A new QuoteService is created on every resume, bound to the current code, listener,
        // parser and handler.
        this.realtimeClient = new QuoteService(this.code, this.udpListener, this.numberParser, this.handler);
        AppUtil.init();
        this.realtimeClient.resume();
      }
    }
