/*
 * Hosts AlertListFragment in the container to show triggered price alerts. A click finishes the
 * screen, and Umeng tracks the session.
 */
package com.fx678.finace.activitys;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;

import com.fx678.finace.fragments.AlertListFragment;
import com.umeng.analytics.MobclickAgent;
import com.yuanyoudashi.finace.R;

/**
 * 消息盒子: 已触发的价格预警.
 */
public class MessageBoxFA extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.messagebox);
        // The fragment is added only on a first create. After recreation the fragment manager
        // restores the existing one, and adding it again would stack a duplicate.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, new AlertListFragment()).commit();
        }
    }

    public void onClick(View v) {
        finish();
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
