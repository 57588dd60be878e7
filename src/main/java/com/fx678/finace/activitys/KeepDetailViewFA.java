/*
 * Pages through saved articles with a ViewPager. The ID list comes from the link extra, and the
 * starting page comes from the position extra, given as a decimal string.
 */
package com.fx678.finace.activitys;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;

import com.yuanyoudashi.finace.R;

import java.util.List;

/**
 * 收藏的文章: 左右滑动浏览. extras: link (新闻ID列表), position.
 */
public class KeepDetailViewFA extends FragmentActivity {

    /**
     * Package-visible so that KeepDetailPagerAdapter, given this activity, can read the ids.
     */
    List<String> links;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.newsdetailview);
        links = getIntent().getStringArrayListExtra("link");
        ViewPager pager = (ViewPager) findViewById(R.id.viewpager);
        pager.setAdapter(new KeepDetailPagerAdapter(this, getSupportFragmentManager()));
        // A missing or non-numeric position throws NumberFormatException here. setCurrentItem
        // comes after setAdapter because the pager needs its pages first.
        pager.setCurrentItem(Integer.parseInt(getIntent().getStringExtra("position")));
    }

    public void onClick(View v) {
        finish();
    }
}
