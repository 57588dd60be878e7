/*
 * Fragment host that shows either the news list or the kept-news list in one container, swapping
 * them from onClick. It reports to Umeng on resume and pause, to Google Analytics EasyTracker on
 * start and stop, and passes back presses to the parent activity.
 */
package com.fx678.finace.activitys;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;

import com.fx678.finace.fragments.KeepListFragment;
import com.fx678.finace.fragments.NewsListFragment;
import com.google.analytics.tracking.android.EasyTracker;
import com.umeng.analytics.MobclickAgent;
import com.yuanyoudashi.finace.R;

/**
 * 资讯: 资讯列表与我的收藏.
 */
public class Tab_NewsA extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window feature must be requested before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tab_news);
        // On re-creation the fragment manager restores the fragment it held, so adding another
        // here would stack a second copy.
        if (savedInstanceState == null) {
            show(new NewsListFragment());
        }
    }

    private void show(Fragment fragment) {
        // replace removes whatever is in the container, and each call passes a new instance, so
        // tapping the current tab again reloads it.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.news_list:
                show(new NewsListFragment());
                break;
            case R.id.news_keep:
                show(new KeepListFragment());
                break;
        }
    }

    @Override
    public void onBackPressed() {
        getParent().onBackPressed();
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
