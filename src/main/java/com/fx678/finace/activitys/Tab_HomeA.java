/*
 * Home tab screen whose buttons switch MainA tabs, open other activities or open web pages, and
 * most log a Umeng event first. onClick switches on the view id, and ids without a case do
 * nothing. Back presses are forwarded to the parent activity, so this screen expects to be
 * embedded in one. Web pages open through a WebViewLauncher created in onCreate. Analytics calls
 * are paired across the lifecycle.
 */
package com.fx678.finace.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;

import com.fx678.finace.m1012.ui.M1010_NewsA;
import com.fx678.finace.account.model.NotifySettings;
import com.fx678.finace.account.ui.MXXXXLoginA;
import com.fx678.finace.trading.tactivitys.TLoginA;
import com.fx678.finace.util.WebViewLauncher;
import com.google.analytics.tracking.android.EasyTracker;
import com.umeng.analytics.MobclickAgent;
import com.yuanyoudashi.finace.R;

public class Tab_HomeA extends FragmentActivity {

    /**
     * Created in onCreate and used by the btn_06 and btn_07 cases to open pages with a title from
     * string resources.
     */
    private WebViewLauncher helper;

    private String adUrl = "http://www.adpartner.example/web/M_AdReg.aspx?kind=htcjappssjp";
    private String title = "实时解盘";

    private void openAdWeb() {

        // Logs the event before starting WebView_baseA, which gets the page through the "web_url"
        // and "web_title" extras.
        MobclickAgent.onEvent(this, "ADVERT_HOME_G9");
        Intent intent = new Intent(this, WebView_baseA.class);
        intent.putExtra("web_url", adUrl);
        intent.putExtra("web_title", title);
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // getParent() returns null unless this activity is embedded in another, so back handling
        // depends on that host.
        getParent().onBackPressed();
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_01:
                MainA.selectTab1();
                break;

            case R.id.btn_02:
                MainA.selectTab2();
                break;

            case R.id.btn_03:
                MobclickAgent.onEvent(this, "M_LIVE");
                startActivity(new Intent(this, FreshNewsFA.class));
                break;

            case R.id.btn_04:
                MainA.selectTab3();
                break;

            case R.id.btn_05:
                MobclickAgent.onEvent(this, "M_MARKET_CUSTOM");
                // The static mode is set before the tab switch so it is already in place when tab
                // 1 shows; btn_01 switches to the same tab without changing it.
                Tab_PriceListA.selectedMode = "custom";
                MainA.selectTab1();
                break;

            case R.id.btn_06:
                MobclickAgent.onEvent(this, "M_ANSWER");
                helper.openWebView(this, "http://online.newsportal.example:8080/Index.aspx", getResources().getString(R.string.home_btn_06));
                break;


            case R.id.btn_07:
                MobclickAgent.onEvent(this, "M_GOLD_ANALYST");
                helper.openWebView(this, "http://t.newsportal.example/index/livetrade/mobile/analyst_list.html", getResources().getString(R.string.home_btn_07));
                break;

            case R.id.btn_08:
                MobclickAgent.onEvent(this, "M_GOLD_PRICE");
                startActivity(new Intent(this, GoldPriceSelectA.class));
                break;

            case R.id.btn_09:
                openAdWeb();
                break;
            case R.id.btn_10:
                // A logged-in user goes to TLoginA; anyone else goes to MXXXXLoginA first.
                if (NotifySettings.isLoggedIn(this)) {
                    startActivity(new Intent(this, TLoginA.class));
                } else {
                    startActivity(new Intent(this, MXXXXLoginA.class));
                }
                break;
            case R.id.btn_11:
                MainA.selectTab4();
                break;
            case R.id.btn_12:
                startActivity(new Intent(this, M1010_NewsA.class));
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tab_home);

        helper = new WebViewLauncher();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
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
        EasyTracker.getInstance().activityStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EasyTracker.getInstance().activityStop(this);
    }

}
