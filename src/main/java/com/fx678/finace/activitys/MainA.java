/*
 * Builds the main tab screen with five tabs, each hosting its own activity. It then starts the
 * advert and server load task and the price alert and live services. The TabHost is kept in a
 * static field so that the static selectTab methods can switch tabs; they need onCreate to have
 * run first.
 */
package com.fx678.finace.activitys;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TabHost;

import com.fx678.finace.m1005.model.M1005LiveS;
import com.fx678.finace.m1006.view.M1006FA;
import com.fx678.finace.services.AlertPriceS;
import com.umeng.analytics.MobclickAgent;
import com.yuanyoudashi.finace.R;

/**
 * 主界面: 底部各个标签页.
 */
public class MainA extends TabActivity {

    /**
     * Static and overwritten by each new MainA, so it always points to the host of the latest
     * instance.
     */
    static TabHost tabHost;

    View firstTabView;
    View secondTabView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);

        tabHost = getTabHost();
        // Tab indexes follow this order: 0 home, 1 price list, 2 news, 3 calendar, 4 me.
        // selectTab1 to selectTab4 rely on these positions.
        addTab("tab1", R.string.tab_home, Tab_HomeA.class);
        addTab("tab2", R.string.tab_price, Tab_PriceListA.class);
        addTab("tab3", R.string.tab_news, Tab_NewsA.class);
        addTab("tab4", R.string.tab_calendar, M1006FA.class);
        addTab("tab5", R.string.tab_me, Tab_MeA.class);
        tabHost.setOnTabChangedListener(new MainTabChangeListener(this));

        new AdvertAndServerLoadTask(this).execute();
        // startService on a service that is already running only delivers another start command,
        // so recreating MainA does not start duplicates.
        startService(new Intent(this, AlertPriceS.class));
        startService(new Intent(this, M1005LiveS.class));
    }

    private void addTab(String tag, int label, Class<?> activity) {
        tabHost.addTab(tabHost.newTabSpec(tag).setIndicator(getString(label))
                .setContent(new Intent(this, activity)));
    }

    public static void selectTab1() {
        tabHost.setCurrentTab(1);
    }

    public static void selectTab2() {
        tabHost.setCurrentTab(2);
    }

    public static void selectTab3() {
        tabHost.setCurrentTab(3);
    }

    public static void selectTab4() {
        tabHost.setCurrentTab(4);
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
}
