package com.fx678.finace.m1011.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.fx678.finace.util.AnalyticsHelper;
import com.fx678.finace.util.AppInfo;
import com.fx678.finace.util.NetworkUtils;
import com.fx678.finace.util.UpdateChecker;
import com.google.analytics.tracking.android.EasyTracker;
import com.umeng.analytics.MobclickAgent;
import com.yuanyoudashi.finace.R;

public class AboutA extends ActionBarActivity {

    @InjectView(R.id.my_awesome_toolbar)
    Toolbar toolbar;


    @InjectView(R.id.directions1)
    TextView tv_copyrights;

    @InjectView(R.id.directions2)
    TextView tv_htURL1;

    @InjectView(R.id.directions3)
    TextView tv_htURL2;

    @InjectView(R.id.app_version)
    TextView appVersion;

    /**
     * Counts taps on the hidden view. It only rises and is never reset, so the details appear on
     * the tenth tap alone.
     */
    private int clickCount;

    private String supportPhone = "021-00000000";

    private void setupTexts() {

        tv_copyrights.setText("Sample Media  版权所有");
        tv_htURL1.setText("Newsportal www.newsportal.example");
        tv_htURL2.setText("Metalsportal www.metalsportal.example");

        appVersion.setText("V1.0.1");
    }

    private void openUrl(String url) {
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
    }

    /**
     * Shows build and server details once the hidden view has been tapped ten times.
     */
    private void showDebugInfo() {
        // Example: taps one to nine only raise the count. The tenth makes it equal 10 and builds
        // the toast. The eleventh makes it 11, so nothing shows again for this activity instance.
        clickCount += 1;
        if (clickCount == 10) {
            AppInfo appInfo = new AppInfo();
            String youMeng = AppInfo.getMetaData(getApplicationContext(), "UMENG_APPKEY");
            int versionCode = appInfo.getVersionCode();
            String packageName = appInfo.getPackageName();
            String versionName = appInfo.getVersionName();

            String des = "包名：" + packageName;
            des += ("\n行情服务器：" + "http://quotes.example/");
            des += ("\n推送服务器：" + "push.quotes.example");
            des += ("\n行情token：" + "YOUR_MARKET_TOKEN");
            des += ("\n友盟：" + youMeng);
            des += ("\n版本名称：" + versionName);
            des += ("\n版本代码：" + versionCode);
            des += ("\n升级地址：" + "http://m.upgrade.example/Upgrade.aspx?ver=" + "YUANYOUDASHI_ANDROID_V1.0.1");
            Toast.makeText(getApplicationContext(), des, Toast.LENGTH_LONG).show();
        }
    }

    private void openMarket() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("market://details?id=com.yuanyoudashi.finace"));
        // Starting the market intent throws when no installed app handles the market scheme, so
        // that failure becomes a short toast instead of a crash.
        try {
            startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(this, "抱歉，设备上没有找到可以打分的软件 (｡•ˇ‸ˇ•｡) ", Toast.LENGTH_SHORT).show();
        }
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.about_giveMeStar:
                openMarket();
                break;
            case R.id.about_05:
                // The break sits inside the if, so with a network the update check runs and the
                // case ends. Without one, control falls through to the toast.
                if (NetworkUtils.isNetworkAvailable(this)) {
                    UpdateChecker u = new UpdateChecker();
                    u.checkForUpdate(AboutA.this, true);
                    break;
                }
                NetworkUtils.showToast(this, "无法更新,请检查网络连接");
                break;
            case R.id.secret:
                showDebugInfo();
                break;
            case R.id.directions2:
                openUrl("http://www.newsportal.example");
                break;
            case R.id.directions3:
                openUrl("http://www.metalsportal.example");
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mainview2);
        // Injection must follow setContentView because the views are looked up in the inflated
        // layout. It must also precede setSupportActionBar, which would otherwise get a null
        // toolbar.
        ButterKnife.inject(this);
        setSupportActionBar(toolbar);
        // getSupportActionBar returns the toolbar just installed, and enabling home-as-up makes
        // the home item reach onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        AnalyticsHelper.init(this);

        // setupTexts writes into injected fields, so it runs only after inject.
        setupTexts();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up arrow closes this screen instead of navigating to a parent.
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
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

    /**
     * Called when the activity is about to become visible.
     */
    @Override
    protected void onStart() {
        super.onStart();
        EasyTracker.getInstance().activityStart(this);
    }

    /**
     * Called when the activity is no longer visible.
     */
    @Override
    protected void onStop() {
        super.onStop();
        EasyTracker.getInstance().activityStop(this);
    }
}
