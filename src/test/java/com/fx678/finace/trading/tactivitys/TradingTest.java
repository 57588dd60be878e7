/*
 * Tests the trading screens against a stub trading server: login and its error text, the price
 * list, account figures, cancelling a pending order, the heartbeat, market and limit opens, a
 * refused order, market and limit closes, and the history filters. Before each test, MainA's
 * startup sync stores the server config and a new society user signs up. Most tests then register
 * and log in a trading account with tradingLogin and keep the resulting TMainA intent in session.
 * The username and token extras of that intent feed user(), token() and the TradingClient, which
 * places or fetches orders directly to set up each case. Server-side state is checked through
 * Trading.holdings and Trading.lastActive.
 */
package com.fx678.finace.trading.tactivitys;

import static com.fx678.finace.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.fx678.finace.activitys.MainA;
import com.fx678.finace.trading.common.TradingClient;
import com.fx678.finace.trading.tservice.THeartBeatIS;
import com.fx678.finace.user.SignedIn;
import com.yuanyoudashi.finace.R;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;


import stubserver.StubServer;
import stubserver.Trading;

@RunWith(RobolectricTestRunner.class)
public class TradingTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set by each test from tradingLogin; user() and token() read its extras, so they work only
     * after it is assigned.
     */
    private Intent session;

    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start();
    }


    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The startup sync stores the trading server config; a society user signs up and logs in. */
    @Before
    public void loggedInUser() throws Exception {
        Robolectric.setupActivity(MainA.class);
        // MainA is set up only for its startup sync, and the wait ends once "servernumber" appears
        // in the fx678.trading preferences.
        waitFor(() -> app.getSharedPreferences("fx678.trading", Context.MODE_MULTI_PROCESS).contains("servernumber"));
        SignedIn.newUser(app);
    }

    /** Registers the trading account on TLoginA and logs in with it; returns TMainA's intent. */
    private Intent tradingLogin() throws Exception {
        TLoginA login = Robolectric.setupActivity(TLoginA.class);
        // Registers a trading account with whatever the login form holds, then logs in with the
        // same fields.
        login.findViewById(R.id.register_btn).performClick();
        waitFor(() -> "注册成功".equals(ShadowToast.getTextOfLatestToast()));
        login.findViewById(R.id.login_btn).performClick();
        // peek leaves the intent in place while waiting for it, and the next line takes it.
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        return shadowOf(login).getNextStartedActivity();
    }

    private String user() {
        return session.getStringExtra("username");
    }

    private TradingClient client() {
        // Each call builds a new client for the market "TJPME".
        return new TradingClient(app, "TJPME");
    }

    @Test
    public void loginWithTheRegisteredAccountOpensTheTradingTabs() throws Exception {
        session = tradingLogin();
        assertEquals(TMainA.class.getName(), session.getComponent().getClassName());
        assertEquals("TJPME", session.getStringExtra("marketcode"));
        // The token handed to the trading screens is 32 characters long.
        assertEquals(32, session.getStringExtra("token").length());
        Robolectric.buildActivity(TMainA.class, session).setup();
        // tabHost is a static field on TMainA; the first tab shown is "tbuysell".
        assertEquals("tbuysell", TMainA.tabHost.getCurrentTabTag());
    }

    @Test
    public void wrongPasswordShowsItsTranslatedMessage() throws Exception {
        TLoginA login = Robolectric.setupActivity(TLoginA.class);
        login.findViewById(R.id.register_btn).performClick();
        waitFor(() -> "注册成功".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) login.findViewById(R.id.password_et)).setText("000");
        login.findViewById(R.id.login_btn).performClick();
        waitFor(() -> "密码输入错误".equals(ShadowToast.getTextOfLatestToast()));
        // A failed login leaves the login screen open.
        assertTrue(!login.isFinishing());
    }

    @Test
    public void priceListShowsTheProducts() throws Exception {
        session = tradingLogin();
        FragmentActivity prices = Robolectric.buildActivity(Tab_TBuySellA.class, session).setup().get();
        ListView list = (ListView) prices.findViewById(R.id.priceListView);
        // The stub offers two products, with 白银 in the first row.
        waitFor(() -> list.getAdapter().getCount() == 2);
        TextView name = (TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.name);
        assertEquals("白银", name.getText().toString());
    }

    @Test
    public void accountTabShowsTheAccountsFigures() throws Exception {
        session = tradingLogin();
        FragmentActivity account = Robolectric.buildActivity(Tab_TOrderdataA.class, session).setup().get();
        waitFor(() -> user().equals(text(account, R.id.name)));
        // A new account shows 100000.00 equity, all of it available, and no margin in use.
        assertEquals("100000.00", text(account, R.id.currentequity));
        assertEquals("100000.00", text(account, R.id.availablemargin));
        assertEquals("0.00", text(account, R.id.usedmargin));
    }

    @Test
    public void recreatedAccountTabHoldsOneAccountPanel() throws Exception {
        session = tradingLogin();
        org.robolectric.android.controller.ActivityController<Tab_TOrderdataA> screen =
                Robolectric.buildActivity(Tab_TOrderdataA.class, session).setup();
        // After the screen is recreated, the account panel must still have exactly one child.
        screen.recreate();
        android.view.ViewGroup panel = (android.view.ViewGroup) screen.get().findViewById(R.id.fragment_container);
        assertEquals(1, panel.getChildCount());
        // Tears the screen down so that its receivers stop.
        screen.pause().stop().destroy();
    }

    @Test
    public void cancellingAPendingOrderRemovesIt() throws Exception {
        session = tradingLogin();
        // placeOrder's reply must equal "-1018" before the screen is opened, as it must in
        // closeScreen.
        assertEquals("-1018", client().placeOrder("LimitOpen", "AG", "2", "5700", "0", "5600", "5900", user(),
                session.getStringExtra("token")));
        FragmentActivity account = Robolectric.buildActivity(Tab_TOrderdataA.class, session).setup().get();
        ((TabHost) account.findViewById(android.R.id.tabhost)).setCurrentTab(1);
        shadowOf(Looper.getMainLooper()).idle();
        ExpandableListView pending = (ExpandableListView) account.findViewById(R.id.expandablelist);
        waitFor(() -> pending.getExpandableListAdapter().getGroupCount() == 1);
        // The cancel button is reached by building group 0's child view from the adapter.
        pending.getExpandableListAdapter().getChildView(0, 0, true, null, pending)
                .findViewById(R.id.cancel_order).performClick();
        // Picks the first item of the dialog's list to confirm the cancellation.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        waitFor(() -> "PlaceOrder ok.".equals(ShadowToast.getTextOfLatestToast()));
        // The toast appears first, then the list is reloaded empty.
        waitFor(() -> pending.getExpandableListAdapter().getGroupCount() == 0);
    }

    @Test
    public void heartbeatKeepsTheSessionAlive() throws Exception {
        session = tradingLogin();
        // Server-side last-active time at login; the 20 ms sleep means a later beat records a
        // strictly larger time.
        long loggedIn = Trading.lastActive(user());
        Thread.sleep(20);
        TMainA main = Robolectric.buildActivity(TMainA.class, session).setup().get();
        // Message 5655 to TMainA's handler is expected to start THeartBeatIS.
        main.handler.sendEmptyMessage(5655);
        shadowOf(Looper.getMainLooper()).idle();
        Intent beat = shadowOf(app).getNextStartedService();
        // Skips the other services that setup started until the heartbeat intent comes up.
        while (!THeartBeatIS.class.getName().equals(beat.getComponent().getClassName())) {
            beat = shadowOf(app).getNextStartedService();
        }
        // Runs the heartbeat service from its intent; the wait below passes once the server has
        // recorded newer activity.
        Robolectric.buildIntentService(THeartBeatIS.class, beat).create().startCommand(0, 1);
        waitFor(() -> Trading.lastActive(user()) > loggedIn);
    }

    private String token() {
        return session.getStringExtra("token");
    }

    /** The order screen that a price-list row's buy area opens, on the given tab. */
    private FragmentActivity placeOrderScreen(int tab) throws Exception {
        FragmentActivity prices = Robolectric.buildActivity(Tab_TBuySellA.class, session).setup().get();
        ListView list = (ListView) prices.findViewById(R.id.priceListView);
        waitFor(() -> list.getAdapter().getCount() == 2);
        // The buy area in row 0 opens the order screen for code "AG".
        list.getAdapter().getView(0, null, list).findViewById(R.id.item_buy).performClick();
        Intent open = shadowOf(prices).getNextStartedActivity();
        assertEquals("AG", open.getStringExtra("code"));
        FragmentActivity order = Robolectric.buildActivity(TPlaceOrderA.class, open).setup().get();
        ((TabHost) order.findViewById(android.R.id.tabhost)).setCurrentTab(tab);
        shadowOf(Looper.getMainLooper()).idle();
        return order;
    }

    private String holding() {
        // First pipe-separated line of the "1" order list, which the close tests read as the
        // current holding.
        return client().fetchOrders(user(), "1").get(0);
    }

    /** The close screen that a holding of some lots opens, with close_type 0 (market) or 1 (limit). */
    private FragmentActivity closeScreen(int type, String lots) throws Exception {
        // Opens the holding at market, with the given number of lots, before the account screen
        // loads it.
        assertEquals("-1018", client().placeOrder("MarketOpen", "AG", lots, "0", "0", user(), token()));
        org.robolectric.android.controller.ActivityController<Tab_TOrderdataA> screen =
                Robolectric.buildActivity(Tab_TOrderdataA.class, session).setup();
        ListView holdings = (ListView) screen.get().findViewById(R.id.holdinglist);
        waitFor(() -> holdings.getAdapter().getCount() == 1);
        holdings.performItemClick(null, 0, 0);
        // Clicking the holding shows a list dialog, and the item index chosen is the close type.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(type);
        Intent open = shadowOf(screen.get()).getNextStartedActivity();
        // Outside TMainA, the account screen's order receiver would switch a tab host that is not there.
        screen.pause().stop().destroy();
        return Robolectric.buildActivity(TCloseOrderA.class, open).setup().get();
    }

    @Test
    public void marketOpenAddsAHoldingAndChangesTheAccount() throws Exception {
        session = tradingLogin();
        FragmentActivity order = placeOrderScreen(0);
        waitFor(() -> !text(order, R.id.price_tv).isEmpty());
        order.findViewById(R.id.submit).performClick();
        waitFor(() -> "PlaceOrder ok.".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(order.isFinishing());
        assertEquals(1, Trading.holdings(user()));
        String[] account = client().getUserData(user()).split("\\|");
        // The fifth pipe-separated field of the account data must exceed 500 after the open.
        assertTrue(Double.parseDouble(account[4]) > 500);
    }

    @Test
    public void limitOpenAddsAPendingOrder() throws Exception {
        session = tradingLogin();
        FragmentActivity order = placeOrderScreen(1);
        // "0.00" is shown until the range loads.
        waitFor(() -> !"0.00".equals(text(order, R.id.sellcut)));
        double range = Double.parseDouble(text(order, R.id.buyadd)) - Double.parseDouble(text(order, R.id.sellcut));
        // buyadd − sellcut should be 2 + 2 × 5 = 12, within 0.02.
        assertEquals(2 + 2 * 5, range, 0.02);
        ((EditText) order.findViewById(R.id.price_tv)).setText("5700");
        ((EditText) order.findViewById(R.id.sl_et)).setText("5600");
        order.findViewById(R.id.submit).performClick();
        waitFor(() -> "PlaceOrder ok.".equals(ShadowToast.getTextOfLatestToast()));
        String pending = client().fetchOrders(user(), "2").get(0);
        // The pending line must carry the entered price 5700.00 and stop loss 5600.00 next to AG.
        assertTrue(pending.contains("|AG|0|1|5700.00|5600.00|"));
    }

    @Test
    public void refusedOrderShowsItsTranslatedMessage() throws Exception {
        session = tradingLogin();
        FragmentActivity order = placeOrderScreen(0);
        waitFor(() -> !text(order, R.id.price_tv).isEmpty());
        ((EditText) order.findViewById(R.id.units_et)).setText("999999");
        order.findViewById(R.id.submit).performClick();
        waitFor(() -> "您的交易金额不足".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, Trading.holdings(user()));
    }

    @Test
    public void marketCloseRemovesTheHoldingAndAddsAHistoryRow() throws Exception {
        session = tradingLogin();
        FragmentActivity close = closeScreen(0, "1");
        waitFor(() -> !text(close, R.id.price_tv).isEmpty());
        close.findViewById(R.id.submit).performClick();
        waitFor(() -> "市价平仓成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, Trading.holdings(user()));
        Tab_HistoryA history = Robolectric.buildActivity(Tab_HistoryA.class, session).setup().get();
        // rows holds one map per history entry, keyed by field name.
        waitFor(() -> history.rows != null && history.rows.size() == 1);
        assertEquals("AG", history.rows.get(0).get("code"));
    }

    @Test
    public void marketCloseOfSomeLotsKeepsTheRestHeld() throws Exception {
        session = tradingLogin();
        // Three lots are held, and closing one of them leaves two.
        FragmentActivity close = closeScreen(0, "3");
        waitFor(() -> !text(close, R.id.price_tv).isEmpty());
        ((EditText) close.findViewById(R.id.units_et)).setText("1");
        close.findViewById(R.id.submit).performClick();
        waitFor(() -> "市价平仓成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(holding().contains("|AG|0|2|"));
        // The "3" list gains exactly one row for the partial close.
        assertEquals(1, client().fetchOrders(user(), "3").size());
    }

    @Test
    public void limitCloseSetsTheStopLoss() throws Exception {
        session = tradingLogin();
        FragmentActivity close = closeScreen(1, "1");
        ((EditText) close.findViewById(R.id.sl_et)).setText("5000");
        ((EditText) close.findViewById(R.id.tp_et)).setText("6500");
        close.findViewById(R.id.submit).performClick();
        waitFor(() -> "指价平仓成功".equals(ShadowToast.getTextOfLatestToast()));
        // The stop loss and take profit entered now appear in the holding's line.
        assertTrue(holding().contains("|5000.00|6500.00|"));
    }

    @Test
    public void historyFiltersByProductAndSide() throws Exception {
        session = tradingLogin();
        client().placeOrder("MarketOpen", "AG", "1", "0", "0", user(), token());
        client().placeOrder("MarketOpen", "PT", "2", "0", "1", user(), token());
        // For each holding, places an order built from its fields 5, 7 and 2, with field 6 flipped
        // between "0" and "1", so that the history ends with two rows.
        for (String line : client().fetchOrders(user(), "1")) {
            String[] f = line.split("\\|");
            client().placeOrder(f[5], f[7], "0", "0".equals(f[6]) ? "1" : "0", f[2], user(), token(), "TJPME");
        }
        Tab_HistoryA history = Robolectric.buildActivity(Tab_HistoryA.class, session).setup().get();
        waitFor(() -> history.rows != null && history.rows.size() == 2);
        ((android.widget.Spinner) history.findViewById(R.id.code_sp)).setSelection(2);
        // Idling delivers the spinner's selection callback, which refilters rows.
        shadowOf(Looper.getMainLooper()).idle();
        // With the code spinner at position 2, only the PT row remains.
        assertEquals(1, history.rows.size());
        assertEquals("PT", history.rows.get(0).get("code"));
        ((android.widget.Spinner) history.findViewById(R.id.code_sp)).setSelection(0);
        ((android.widget.Spinner) history.findViewById(R.id.buysell_sp)).setSelection(1);
        // Code filter back at position 0 and side spinner at position 1 leaves only the AG row.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, history.rows.size());
        assertEquals("AG", history.rows.get(0).get("code"));
    }
}
