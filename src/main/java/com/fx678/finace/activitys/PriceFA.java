/*
 * Shows the detail screen of one quote. The intent extras seed a PriceData and pick the decimal
 * format, and the same extras go to each of three FragmentTabHost tabs: time line, K line and
 * ticks. A click either opens price alerts or adds the symbol to the custom list. Display work
 * goes through PriceMessageHandler as message codes: onCreate sends 912, pushed JSON quotes for
 * this code reach the handler as 913 with the parsed PriceData, and updatePrice sends 914 and then
 * 111.
 */
package com.fx678.finace.activitys;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTabHost;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.widget.TabHost;
import android.widget.TextView;

import com.fx678.finace.callback.MessageCallback;
import com.fx678.finace.callback.ResultListener;
import com.fx678.finace.customprice.db.CustomPriceDao;
import com.fx678.finace.customprice.model.CustomPrice;
import com.fx678.finace.data.Const;
import com.fx678.finace.data.PriceData;
import com.fx678.finace.fragments.KLineFragment;
import com.fx678.finace.fragments.TickListFragment;
import com.fx678.finace.fragments.TimeLineFragment;
import com.fx678.finace.util.AnimationFactory;
import com.fx678.finace.util.DataFetcher;
import com.google.analytics.tracking.android.EasyTracker;
import com.umeng.analytics.MobclickAgent;
import com.yuanyoudashi.finace.R;

import java.text.DecimalFormat;

/**
 * 行情详情: 最新报价, 分时图, K线图, 分笔明细, 加入自选.
 */
public class PriceFA extends FragmentActivity implements MessageCallback, ResultListener {

    /**
     * Opened in onCreate over prefs_lastprice in multi-process mode. It is not private, so the
     * handler and listeners built with this activity can use it, like the other package-visible
     * fields.
     */
    SharedPreferences lastPricePrefs;
    TextView nowValueView;
    PriceData priceData;
    /**
     * Public; set to the FragmentTabHost only after all three tabs are added.
     */
    public TabHost tabHost;
    View chartView;
    View detailView;

    /**
     * Created with the activity, so it exists before onCreate sends its first message.
     */
    private final Handler handler = new PriceMessageHandler(this);
    private final DataFetcher parser = new DataFetcher();
    /**
     * Two decimals unless the decimal extra is "0", "1", "3" or "4"; any other value, including
     * "2" or null, keeps df2.
     */
    private DecimalFormat decimalFormat = Const.df2;
    private TextView updownView, updownRateView, openView, highView, lowView, lastCloseView, timeView;
    private View progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pricefa);

        // Each extra fills one PriceData field. The same bundle is given to every tab fragment
        // and, through putExtras, to AlertPriceA.
        Bundle extras = getIntent().getExtras();
        priceData = new PriceData();
        priceData.setPrice_code(extras.getString("code"));
        priceData.setPrice_name(extras.getString("name"));
        priceData.setPrice_excode(extras.getString("ex"));
        priceData.setPrice_last(extras.getString("last"));
        priceData.setPrice_open(extras.getString("open"));
        priceData.setPrice_high(extras.getString("high"));
        priceData.setPrice_low(extras.getString("low"));
        priceData.setPrice_lastclose(extras.getString("lastclose"));
        priceData.setPrice_updown(extras.getString("updown"));
        priceData.setPrice_updownrate(extras.getString("updownrate"));
        priceData.setPrice_quotetime(extras.getString("time"));
        String decimal = extras.getString("decimal");
        if ("0".equals(decimal)) {
            decimalFormat = Const.df0;
        } else if ("1".equals(decimal)) {
            decimalFormat = Const.df1;
        } else if ("3".equals(decimal)) {
            decimalFormat = Const.df3;
        } else if ("4".equals(decimal)) {
            decimalFormat = Const.df4;
        }

        lastPricePrefs = getSharedPreferences("prefs_lastprice", Context.MODE_MULTI_PROCESS);
        ((TextView) findViewById(R.id.title)).setText(priceData.getPrice_name());
        nowValueView = (TextView) findViewById(R.id.now_value);
        updownView = (TextView) findViewById(R.id.updown);
        updownRateView = (TextView) findViewById(R.id.updownrate);
        openView = (TextView) findViewById(R.id.open);
        highView = (TextView) findViewById(R.id.high);
        lowView = (TextView) findViewById(R.id.low);
        lastCloseView = (TextView) findViewById(R.id.lastclose);
        timeView = (TextView) findViewById(R.id.time);
        progressBar = findViewById(R.id.pb);
        findViewById(R.id.close).setOnClickListener(new PriceFinishClickListener(this));

        FragmentTabHost tabs = (FragmentTabHost) findViewById(android.R.id.tabhost);
        // setup must come before addTab; each tab shows its fragment in realtabcontent.
        tabs.setup(this, getSupportFragmentManager(), R.id.realtabcontent);
        tabs.addTab(tabs.newTabSpec("time").setIndicator(getString(R.string.price_tab_time)), TimeLineFragment.class, extras);
        tabs.addTab(tabs.newTabSpec("kline").setIndicator(getString(R.string.price_tab_kline)), KLineFragment.class, extras);
        tabs.addTab(tabs.newTabSpec("tick").setIndicator(getString(R.string.price_tab_tick)), TickListFragment.class, extras);
        // The listener is attached after all tabs are added. Adding the first tab makes it
        // current, and that initial selection does not reach the listener.
        tabs.setOnTabChangedListener(new PriceTabChangeListener(this));
        tabHost = tabs;

        // Sent last, once every view field and the tab host are set.
        handler.sendEmptyMessage(912);
    }

    public void onClick(View v) {
        if (v.getId() == R.id.alert) {
            // putExtras(getIntent()) copies all of this screen's extras, so AlertPriceA receives
            // code, name, decimal, lastclose, last and selected when they were passed here.
            startActivity(new Intent(this, AlertPriceA.class).putExtras(getIntent()));
            return;
        }
        // Every other view that routes here adds the symbol to the custom list, which is capped at
        // 10 entries. A code already saved is not inserted again. With 10 or more saved the add is
        // refused through 887, while with 9 saved the insert goes ahead.
        CustomPriceDao dao = new CustomPriceDao(this);
        if (dao.contains(priceData.getPrice_code())) {
            handler.sendEmptyMessage(916);
        } else if (dao.getCount() >= 10) {
            handler.sendEmptyMessage(887);
        } else {
            CustomPrice item = new CustomPrice();
            item.setCode(priceData.getPrice_code());
            item.setCodeName(priceData.getPrice_name());
            item.setEx(priceData.getPrice_excode());
            dao.insert(item);
            handler.sendEmptyMessage(915);
        }
        // The DAO is closed on all three paths.
        dao.close();
    }

    /**
     * Formats a numeric string with the chosen decimal format. Unparseable text comes back
     * unchanged, and null, whose parse throws, comes back as an empty string.
     */
    private String format(String value) {
        try {
            return decimalFormat.format(Double.parseDouble(value));
        } catch (Exception e) {
            return value == null ? "" : value;
        }
    }

    /**
     * 显示报价, 并记下显示的最新价供图表使用.
     */
    protected void updatePrice(PriceData price) {
        // Replaces the stored quote, so updatePriceColor and the code check in onMessage then work
        // on the new one.
        priceData = price;
        nowValueView.setText(format(price.getPrice_last()));
        updownView.setText(format(price.getPrice_updown()));
        try {
            // The rate always uses df2 plus "%", whatever the symbol's decimal setting; a null or
            // unparseable rate clears the view.
            updownRateView.setText(Const.df2.format(Double.parseDouble(price.getPrice_updownrate())) + "%");
        } catch (Exception e) {
            updownRateView.setText("");
        }
        openView.setText(format(price.getPrice_open()));
        highView.setText(format(price.getPrice_high()));
        lowView.setText(format(price.getPrice_low()));
        lastCloseView.setText(format(price.getPrice_lastclose()));
        timeView.setText(parser.formatTime(price.getPrice_quotetime()));
        // The two follow-up messages are queued in this order, after every field has been shown.
        handler.sendEmptyMessage(914);
        handler.sendEmptyMessage(111);
    }

    /**
     * 涨红跌绿平白.
     */
    protected void updatePriceColor() {
        // The sign of the change picks the colour: "-0.5" gives down_color, "0.5" gives up_color
        // and "0" gives even_color.
        float updown = parser.parseFloatSafely(priceData.getPrice_updown());
        int color = getResources().getColor(updown > 0 ? R.color.up_color : updown < 0 ? R.color.down_color : R.color.even_color);
        nowValueView.setTextColor(color);
        updownView.setTextColor(color);
        updownRateView.setTextColor(color);
    }

    protected Animation createFadeInAnimation() {
        return new AnimationFactory().createFadeIn();
    }

    protected Animation createFadeOutAnimation() {
        return new AnimationFactory().createFadeOut();
    }

    /**
     * 推送的报价 (JSON), 本品种的显示在报价区.
     */
    @Override
    public void onMessage(String msg) {
        // Quotes that fail to parse, or that belong to another code, are dropped.
        PriceData price = parser.parsePriceJson(msg, null);
        if (price != null && priceData.getPrice_code().equals(price.getPrice_code())) {
            // The quote travels as the message obj, so the views are updated on the handler's
            // thread rather than in this callback.
            handler.obtainMessage(913, price).sendToTarget();
        }
    }

    @Override
    public void onSuccess() {
        // onSuccess shows the progress bar and onFailure hides it.
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFailure() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // EasyTracker start and stop are paired in onStart and onStop, while Umeng pairs its calls
        // in onResume and onPause.
        EasyTracker.getInstance().activityStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EasyTracker.getInstance().activityStop(this);
    }
}
