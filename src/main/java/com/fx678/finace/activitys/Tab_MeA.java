/*
 * Menu screen that inflates tab_me and, in onClick, maps the clicked view's id to one destination
 * activity, which it starts with an explicit Intent. Back presses go to the parent activity.
 * onResume and onPause report the screen to the Umeng analytics agent.
 */
package com.fx678.finace.activitys;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.fx678.finace.m1010.ui.M1010_NewsA;
import com.fx678.finace.m1011.ui.AboutA;
import com.fx678.finace.m1011.ui.HelpA;
import com.fx678.finace.m2001.ui.M2001KGameTop10;
import com.fx678.finace.m2002.ui.M2002LogoView;
import com.fx678.finace.m2002.ui.M2002Other;
import com.fx678.finace.m2003.ui.SelectViewActivity;
import com.fx678.finace.m2005.ui.M2005MainA;
import com.umeng.analytics.MobclickAgent;
import com.yuanyoudashi.finace.R;

/**
 * “我”: 进入各个个人功能的入口列表.
 */
public class Tab_MeA extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tab_me);
    }

    /**
     * Public, takes one View and returns void, which is the signature an android:onClick layout
     * attribute needs. Ids missing from the switch fall through and nothing starts.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.me_customs:
                startActivity(new Intent(this, Tab_Customs.class));
                break;
            case R.id.me_news:
                startActivity(new Intent(this, M1010_NewsA.class));
                break;
            case R.id.me_trade_web:
                startActivity(new Intent(this, TradeWebA.class));
                break;
            case R.id.me_kgame:
                startActivity(new Intent(this, M2001KGameTop10.class));
                break;
            case R.id.me_usd:
                startActivity(new Intent(this, M2002LogoView.class));
                break;
            case R.id.me_usd_other:
                startActivity(new Intent(this, M2002Other.class));
                break;
            case R.id.me_quiz:
                startActivity(new Intent(this, SelectViewActivity.class));
                break;
            case R.id.me_options:
                startActivity(new Intent(this, M2005MainA.class));
                break;
            case R.id.me_help:
                startActivity(new Intent(this, HelpA.class));
                break;
            case R.id.me_about:
                startActivity(new Intent(this, AboutA.class));
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Assumes this activity is embedded in a host such as a tab container. For a standalone
        // activity getParent() is null, and this line would then throw.
        getParent().onBackPressed();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Umeng pairs this call with the one in onResume to measure time on screen, so both must
        // receive this same activity.
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
