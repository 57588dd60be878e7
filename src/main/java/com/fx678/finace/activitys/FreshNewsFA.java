/*
 * Shows the live flash-news screen: a sound toggle seeded from NotifySettings, and a FreshNewsf
 * fragment placed in the container. Messages passed to onMessage are posted to the UI thread.
 * There they are fed to a new instance of the fragment's UDP_BR receiver as an intent with the
 * onUDP_push extra.
 */
package com.fx678.finace.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;
import android.widget.CompoundButton;

import com.fx678.finace.account.model.NotifySettings;
import com.fx678.finace.callback.MessageCallback;
import com.fx678.finace.fragments.FreshNewsf;
import com.umeng.analytics.MobclickAgent;
import com.yuanyoudashi.finace.R;

/**
 * 快讯直播: 标题栏 (点击回到顶部) 与铃声开关, 内容为 FreshNewsf.
 */
public class FreshNewsFA extends FragmentActivity implements MessageCallback {

    private FreshNewsf freshNews;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.freshnewsfa);
        CompoundButton sound = (CompoundButton) findViewById(R.id.sound);
        // The toggle is set before the listener is attached, so restoring the saved state does not
        // fire the listener.
        sound.setChecked(NotifySettings.isSoundEnabled(this));
        sound.setOnCheckedChangeListener(new NewsSoundToggleListener(this));
        freshNews = new FreshNewsf();
        // replace, not add, removes any fragment already in the container, so a recreated activity
        // does not stack a second one.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, freshNews).commit();
    }

    /**
     * 本界面重新连接的快讯推送, 与广播来的快讯一样加入列表.
     */
    @Override
    public void onMessage(final String msg) {
        // Runs on the UI thread, which is the thread a registered receiver's onReceive normally
        // runs on for broadcasts.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Each message builds a new inner receiver bound to freshNews and hands it an
                // intent carrying only the onUDP_push extra.
                freshNews.new UDP_BR().onReceive(FreshNewsFA.this, new Intent().putExtra("onUDP_push", msg));
            }
        });
    }

    public void onClick(View v) {
        finish();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The Umeng session timing here is paired with the onResume call.
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
