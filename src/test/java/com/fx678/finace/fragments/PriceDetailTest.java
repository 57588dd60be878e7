/*
 * Robolectric tests for the quote detail screen of one instrument, opened with the extras the
 * market table passes. Each test gets a fresh activity from openGold. The text helper reads a
 * TextView, and showTab switches the TabHost and idles the main looper so that tab's fragment is
 * attached. Tests then poll with waitFor until pushed quotes or chart data arrive. They check the
 * header, the time chart, the K-line bars and period switching, the tick list, and the limits of
 * the custom list.
 */
package com.fx678.finace.fragments;

import static com.fx678.finace.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.fx678.finace.activitys.PriceFA;
import com.fx678.finace.customprice.db.CustomPriceDao;
import com.fx678.finace.customprice.model.CustomPrice;
import com.fx678.finace.view.CandleChartView;
import com.yuanyoudashi.finace.R;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;


import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class PriceDetailTest {

    /**
     * Rebuilt before every test, so fragment, view and chart state never carry over from one test
     * to the next.
     */
    private FragmentActivity detail;

    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start();
    }

    /** Opens the quote detail with the extras the market table gives for spot gold. */
    @Before
    public void openGold() {
        // Every price is a string with two decimals, matching decimal "2". The displayed values
        // are compared with these exact strings.
        Intent intent = new Intent().putExtra("code", "XAU").putExtra("name", "现货黄金")
                .putExtra("selected", "WGJS").putExtra("ex", "WGJS").putExtra("decimal", "2")
                .putExtra("last", "2034.50").putExtra("open", "2022.00").putExtra("high", "2040.10")
                .putExtra("low", "2018.70").putExtra("lastclose", "2021.30").putExtra("updown", "13.20")
                .putExtra("updownrate", "0.65").putExtra("time", "1700000000").putExtra("p_start", "06:00")
                .putExtra("p_middle", "18:00").putExtra("p_end", "06:00").putExtra("p_draw", "1440");
        // setup() drives the activity through create, start and resume, so its fragments and views
        // exist before a test touches them.
        detail = Robolectric.buildActivity(PriceFA.class, intent).setup().get();
    }


    private String text(int id) {
        // Throws ClassCastException if the id is not a TextView, and NullPointerException if the
        // id is not in the current layout.
        return ((TextView) detail.findViewById(id)).getText().toString();
    }

    private void showTab(int index) {
        ((TabHost) detail.findViewById(android.R.id.tabhost)).setCurrentTab(index);
        // Tab switching attaches its fragment through posted work, so idling is needed before
        // findFragmentByTag can return it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsTheInstrumentAndFollowsPushedQuotes() throws Exception {
        assertEquals("现货黄金", text(R.id.title));
        assertEquals("2034.50", text(R.id.now_value));
        // The extra "0.65" is shown with a percent sign appended.
        assertEquals("0.65%", text(R.id.updownrate));
        // Waits until a pushed quote replaces the price that came from the extras.
        waitFor(() -> !"2034.50".equals(text(R.id.now_value)));
        assertFalse(text(R.id.time).isEmpty());
        // The shown price is also written under last_price in prefs_lastprice, so after an update
        // the two must match.
        assertEquals(text(R.id.now_value), detail.getSharedPreferences("prefs_lastprice", 0).getString("last_price", ""));
    }

    @Test
    public void timeChartFillsFromTheServer() throws Exception {
        TimeLineFragment time = (TimeLineFragment) detail.getSupportFragmentManager().findFragmentByTag("time");
        LinearLayout layout = (LinearLayout) time.getView().findViewById(R.id.timeviewlayout);
        // The chart is the first child added to the time layout.
        CandleChartView chart = (CandleChartView) layout.getChildAt(0);
        // 120 one-minute bars with times in seconds: first to last spans 119 gaps of 60, which is
        // 7140.
        waitFor(() -> chart.kDataList != null && chart.kDataList.size() == 120);
        long first = Long.parseLong(chart.kDataList.get(0).getK_timeLong());
        long last = Long.parseLong(chart.kDataList.get(119).getK_timeLong());
        assertEquals(119 * 60, last - first);
    }

    @Test
    public void kLineChartReloadsBarsForTheChosenPeriod() throws Exception {
        showTab(1);
        KLineFragment kline = (KLineFragment) detail.getSupportFragmentManager().findFragmentByTag("kline");
        waitFor(() -> kline.klineData != null && kline.klineData.size() == 120);
        // A gap of 86400 seconds between the first two bars shows the default period is one day.
        assertEquals(86400, Long.parseLong(kline.klineData.get(1).getK_timeLong())
                - Long.parseLong(kline.klineData.get(0).getK_timeLong()));
        // A pushed quote changes the last bar and keeps its start.
        waitFor(() -> kline.lastPriceData != null);
        // After a push the last two bars are still one day apart, so the quote updated the last
        // bar instead of appending a new one stamped with the quote's time.
        assertEquals(86400, Long.parseLong(kline.klineData.get(119).getK_timeLong())
                - Long.parseLong(kline.klineData.get(118).getK_timeLong()));

        kline.timeSelButton.performClick();
        // Item 2 of the period dialog is chosen. The wait ends when reloaded bars are 300 seconds,
        // or five minutes, apart.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        waitFor(() -> Long.parseLong(kline.klineData.get(1).getK_timeLong())
                - Long.parseLong(kline.klineData.get(0).getK_timeLong()) == 300);
        assertEquals("min5", kline.period);
        // A quote inside the last five-minute bar adds no bar.
        kline.lastPriceData = null;
        waitFor(() -> kline.lastPriceData != null && !kline.loaded);
        assertEquals(120, kline.klineData.size());
        assertEquals("5分钟", kline.timeSelButton.getText().toString());
    }

    @Test
    public void tickListFillsFromPushedQuotes() throws Exception {
        showTab(2);
        TickListFragment ticks = (TickListFragment) detail.getSupportFragmentManager().findFragmentByTag("tick");
        // At least three rows are needed so the first and last rows are distinct entries.
        waitFor(() -> ticks.rows != null && ticks.rows.size() >= 3);
        // The first row must carry a time, and the last row must have an empty time string.
        assertNotEquals("", ticks.rows.get(0).get("time"));
        assertEquals("", ticks.rows.get(ticks.rows.size() - 1).get("time"));
    }

    @Test
    public void addToMyListStoresTheCodeOnceAndAtMostTen() {
        detail.findViewById(R.id.add_custom).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("已添加到我的自选中。", ShadowToast.getTextOfLatestToast());
        CustomPriceDao dao = new CustomPriceDao(detail);
        // The summary joins exchange and code with a bar, so one stored entry reads "WGJS|XAU".
        assertEquals("WGJS|XAU", dao.getCustomPriceSummary());

        // A second add of the same code only shows the already-added toast.
        detail.findViewById(R.id.add_custom).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("我的自选中已有此项。", ShadowToast.getTextOfLatestToast());

        // The code is removed so the ten rows inserted below fill the list on their own.
        dao.deleteByCode("XAU");
        for (int i = 0; i < 10; i++) {
            CustomPrice item = new CustomPrice();
            item.setCode("C" + i);
            item.setCodeName("品种" + i);
            item.setEx("WH");
            dao.insert(item);
        }
        // With ten entries stored, adding is refused. The count stays 10 and XAU is not stored.
        detail.findViewById(R.id.add_custom).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("最多10条自选", ShadowToast.getTextOfLatestToast());
        assertFalse(dao.contains("XAU"));
        assertEquals(10, dao.getCount());
    }
}
