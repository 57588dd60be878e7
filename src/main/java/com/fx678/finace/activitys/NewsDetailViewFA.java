/*
 * Pages through news articles with a ViewPager. It reads the article ID list from the link extra
 * and the start page from the position extra, given as a string.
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
 * 资讯详情: 左右滑动浏览列表中的文章. extras: link (文章ID列表), position.
 */
public class NewsDetailViewFA extends FragmentActivity {

    /**
     * Package-visible so that NewsDetailPagerAdapter, built with this activity, can read the list.
     */
    List<String> linkList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.newsdetailview);
        linkList = getIntent().getStringArrayListExtra("link");
        ViewPager pager = (ViewPager) findViewById(R.id.viewpager);
        pager.setAdapter(new NewsDetailPagerAdapter(this, getSupportFragmentManager()));
        // A missing or non-numeric position throws NumberFormatException; a number past the last
        // page is clamped by ViewPager to the last page.
        pager.setCurrentItem(Integer.parseInt(getIntent().getStringExtra("position")));
    }

    public void onClick(View v) {
        finish();
    }
}
