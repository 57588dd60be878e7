/*
 * Tests the home grid on the main screen's first tab. Before each test, MainA is set up, because
 * the grid reaches the main tabs through its static tabHost, and Tab_HomeA is built from the
 * current tab's intent. Each button press is checked either by the main tab it switches to or by
 * the intent it starts, read from the home activity's shadow.
 */
package com.fx678.finace.activitys;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TabHost;

import com.fx678.finace.account.model.NotifySettings;
import com.fx678.finace.account.ui.MXXXXLoginA;
import com.fx678.finace.trading.tactivitys.TLoginA;
import com.yuanyoudashi.finace.R;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    private Tab_HomeA home;

    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start();
    }

    /** The main screen opens on the home grid, started from its tab's intent. */
    @Before
    public void openHome() {
        // The activity itself is not kept; the tests use only the static MainA.tabHost it fills
        // in.
        Robolectric.setupActivity(MainA.class);
        TabHost.TabSpec current = shadowOf(MainA.tabHost).getCurrentTabSpec();
        assertEquals("tab1", current.getTag());
        // Robolectric's TabHost has no tab views for the tab change listener's fade animation.
        MainA.tabHost.setOnTabChangedListener(null);
        home = Robolectric.buildActivity(Tab_HomeA.class, shadowOf(current).getContentAsIntent()).setup().get();
    }

    private Intent press(int id) {
        home.findViewById(id).performClick();
        return shadowOf(home).getNextStartedActivity();
    }

    private static void opens(Class<? extends Activity> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void gridButtonsChangeTheMainTabs() {
        // Each pair is a button id and the tab index it should select; btn_04 leads to index 3 and
        // btn_11 to index 4.
        int[][] tabs = {{R.id.btn_01, 1}, {R.id.btn_02, 2}, {R.id.btn_04, 3}, {R.id.btn_11, 4}};
        for (int[] tab : tabs) {
            home.findViewById(tab[0]).performClick();
            assertEquals(tab[1], MainA.tabHost.getCurrentTab());
        }
        // btn_05 selects tab 1 like btn_01 but also sets the static selectedMode, which is cleared
        // afterwards so that later readers of that static see no mode.
        home.findViewById(R.id.btn_05).performClick();
        assertEquals(1, MainA.tabHost.getCurrentTab());
        assertEquals("custom", Tab_PriceListA.selectedMode);
        Tab_PriceListA.selectedMode = null;
    }

    @Test
    public void gridButtonsOpenTheirScreensAndPages() {
        opens(FreshNewsFA.class, press(R.id.btn_03));
        opens(GoldPriceSelectA.class, press(R.id.btn_08));
        opens(com.fx678.finace.m1012.ui.M1010_NewsA.class, press(R.id.btn_12));
        // The web screen gets its address and title through the 'web_url' and 'web_title' extras.
        Intent answers = press(R.id.btn_06);
        opens(WebView_baseA.class, answers);
        assertEquals("http://online.newsportal.example:8080/Index.aspx", answers.getStringExtra("web_url"));
        assertEquals("答疑", answers.getStringExtra("web_title"));
        assertEquals("http://t.newsportal.example/index/livetrade/mobile/analyst_list.html",
                press(R.id.btn_07).getStringExtra("web_url"));
        assertEquals("http://www.adpartner.example/web/M_AdReg.aspx?kind=htcjappssjp", press(R.id.btn_09).getStringExtra("web_url"));
    }

    @Test
    public void tradingButtonLogsInToTheAccountFirst() {
        // With no saved user, btn_10 leads to the account login; once saveUser stores one, the
        // same button leads to the trading login.
        opens(MXXXXLoginA.class, press(R.id.btn_10));
        NotifySettings.saveUser(home, "10001", "token");
        opens(TLoginA.class, press(R.id.btn_10));
    }
}
