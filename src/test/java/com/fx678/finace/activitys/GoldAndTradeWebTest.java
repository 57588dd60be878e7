/*
 * Tests the gold-shop price lists and the trade web tabs. shop() clicks a row on the shop list,
 * builds GoldShopA from the intent that click started, and waits until its price list has an
 * adapter. Cells are read by inflating a row through the adapter's getView. page() builds a trade
 * tab's activity from its tab spec's intent using AppStart.intentClass and returns its WebView.
 * The WebView's shadow records the last URL loaded and the calls to goBack.
 */
package com.fx678.finace.activitys;

import static com.fx678.finace.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.yuanyoudashi.finace.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class GoldAndTradeWebTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start();
    }


    /** Picks a shop on the shop list and opens its prices. */
    private static ListView shop(int position) throws Exception {
        // Each call sets up a new shop list, so its shadow holds only the intent started by this
        // call's click.
        Activity select = Robolectric.setupActivity(GoldPriceSelectA.class);
        ListView shops = (ListView) select.findViewById(R.id.shoplist);
        // A null view is allowed here; position serves as both the position and the id passed to
        // the item click listener.
        shops.performItemClick(null, position, position);
        Activity shop = Robolectric.buildActivity(GoldShopA.class, shadowOf(select).getNextStartedActivity()).setup().get();
        ListView prices = (ListView) shop.findViewById(R.id.pricelist);
        waitFor(() -> prices.getAdapter() != null);
        return prices;
    }

    private static TextView cell(ListView list, int row, int id) {
        return (TextView) list.getAdapter().getView(row, null, list).findViewById(id);
    }

    @Test
    public void shopsShowTheirOwnPricesWithTheirColours() throws Exception {
        ListView first = shop(0);
        assertEquals(2, first.getAdapter().getCount());
        assertEquals("黄金首饰", cell(first, 0, R.id.product).getText().toString());
        // Row 0 holds the rising price and is expected in red; row 1 is expected in green.
        assertEquals(Color.RED, cell(first, 0, R.id.price).getCurrentTextColor());
        assertEquals(Color.GREEN, cell(first, 1, R.id.price).getCurrentTextColor());
        assertEquals("-", cell(first, 0, R.id.degree).getText().toString());
        assertEquals("12-12 09:30", cell(first, 0, R.id.updatetime).getText().toString());

        ListView second = shop(1);
        // The second row's CHANGE is empty.
        assertEquals(2, second.getAdapter().getCount());
        assertEquals("足金饰品", cell(second, 0, R.id.product).getText().toString());
        // An unchanged price shown in a row that showed a rising one loses the red.
        android.view.View rising = first.getAdapter().getView(0, null, first);
        // Passing the rising row as convertView makes the adapter reuse a view whose price is red.
        // The result is compared with a freshly inflated cell's colour, so the adapter has to
        // reset the colour on reuse, not only set it when there is a change.
        TextView unchanged = (TextView) second.getAdapter().getView(0, rising, second).findViewById(R.id.price);
        assertEquals(cell(second, 0, R.id.product).getCurrentTextColor(), unchanged.getCurrentTextColor());
    }

    private static WebView page(TabHost tabs, String tag) {
        // The TabHost shadow finds the spec by tag, and the spec's own shadow gives the intent its
        // content was set from.
        Intent intent = shadowOf(shadowOf(tabs).getSpecByTag(tag)).getContentAsIntent();
        // Each call builds a new activity; it is not the one a TabActivity would host.
        Activity tab = Robolectric.buildActivity(AppStart.intentClass(intent), intent).setup().get();
        return (WebView) tab.findViewById(R.id.webview09);
    }

    @Test
    public void tradeTabsLoadTheirPagesAndBackGoesBackAPage() {
        Activity me = Robolectric.setupActivity(Tab_MeA.class);
        me.findViewById(R.id.me_trade_web).performClick();
        // The click on me_trade_web only starts an intent, so TradeWebA is built from it, which
        // lets its extras reach the screen.
        TradeWebA web = Robolectric.buildActivity(TradeWebA.class, shadowOf(me).getNextStartedActivity()).setup().get();
        TabHost tabs = web.getTabHost();
        assertEquals("http://trade.example/app/Index.aspx", shadowOf(page(tabs, "one")).getLastLoadedUrl());
        assertEquals("http://trade.example/app/Register.aspx", shadowOf(page(tabs, "three")).getLastLoadedUrl());
        assertEquals("http://trade.example/app/Feedback.aspx", shadowOf(page(tabs, "five")).getLastLoadedUrl());
        WebView mine = page(tabs, "gendan");
        assertEquals("http://trade.example/app/MyTrades.aspx", shadowOf(mine).getLastLoadedUrl());

        // Robolectric's WebView keeps no history of its own: record the two pages that were shown.
        shadowOf(mine).pushEntryToHistory("http://trade.example/app/MyTrades.aspx");
        shadowOf(mine).pushEntryToHistory("http://trade.example/app/Detail.aspx");
        Activity tab = (Activity) mine.getContext();
        // A true return means the tab handled BACK; with two recorded history entries the WebView
        // can go back, and exactly one goBack call is expected.
        assertTrue(tab.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(1, shadowOf(mine).getGoBackInvocations());
    }
}
