/*
 * Robolectric tests for the launch flow. They cover the splash activity handing off to the main
 * activity, the values the main activity stores in shared preferences after its startup requests,
 * and the web screen loading a URL passed as an extra. The stub server is started once before the
 * class so the activities' network requests have something to answer them.
 */
package com.fx678.finace.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.webkit.WebView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class StartupTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start();
    }

    @Test
    public void splashOpensMainScreen() {
        LogoA logo = Robolectric.setupActivity(LogoA.class);
        // Advances the paused main looper's clock by two seconds. Any delayed task the splash
        // posted within that time runs before the started activity is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(logo).getNextStartedActivity();
        assertEquals(MainA.class.getName(), next.getComponent().getClassName());
        // The splash must also have called finish, so it does not remain behind the main screen.
        assertTrue(logo.isFinishing());
    }

    @Test
    public void mainScreenStoresAdsTradingServersAndServerTime() throws Exception {
        MainA main = Robolectric.setupActivity(MainA.class);
        SharedPreferences trading = main.getSharedPreferences("fx678.trading", Context.MODE_MULTI_PROCESS);
        SharedPreferences setting = main.getSharedPreferences("htsetting", Context.MODE_MULTI_PROCESS);
        // Polls up to 100 times, 100 ms apart, so at most about ten seconds, until the server
        // count key appears. Idling the main looper each round delivers any results posted from
        // background work. The loop only bounds the wait; the asserts below still fail if the key
        // never arrived.
        for (int i = 0; i < 100 && !trading.contains("servernumber"); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        SharedPreferences ads = main.getSharedPreferences("com.fx678.finance.ad", Context.MODE_MULTI_PROCESS);
        // The ad, trading and setting values all come from the same startup requests, so they are
        // read only after the polling loop has seen the trading file written.
        assertEquals("http://www.adpartner.example/nav1.html", ads.getString("urlADVERT_MARKET_NAV_T1", ""));
        assertEquals(2, trading.getInt("servernumber", 0));
        assertEquals("127.0.0.1", trading.getString("simutrading_ipTJPME", ""));
        assertEquals("PT", trading.getString("TJPME1", ""));
        assertEquals("铂金", trading.getString("TJPMEPT", ""));
        assertEquals("XAG", trading.getString("GDPM0", ""));
        // The default of 99 makes a missing key fail. A stored difference of magnitude under 5
        // means the server time and the local clock nearly agree.
        assertTrue(Math.abs(setting.getInt("unixtimedif", 99)) < 5);
        assertTrue(setting.contains("unixtime"));
    }

    @Test
    public void webPageLoadsTheGivenUrl() {
        Intent intent = new Intent().putExtra("web_url", "http://trade.example/app/Index.aspx")
                .putExtra("web_title", "交易");
        WebView_baseA page = Robolectric.buildActivity(WebView_baseA.class, intent).setup().get();
        // Runs work the activity posted to the main thread, so a load scheduled after setup is
        // recorded by the WebView shadow.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("http://trade.example/app/Index.aspx", shadowOf(page.webView).getLastLoadedUrl());
    }
}
