/*
 * Supplies one news detail fragment per entry in the owner's link list, building each page's URL
 * from that entry as the id query parameter.
 */
package com.fx678.finace.activitys;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.fx678.finace.fragments.NewsDetailFragment;

/**
 * Page adapter of news detail with fragments
 **/
class NewsDetailPagerAdapter extends FragmentPagerAdapter {
    final NewsDetailViewFA owner;

    /**
     * Return number of pages
     **/
    @Override
    public int getCount() {
        // A null list gives zero pages, so the pager shows nothing instead of failing.
        return owner.linkList != null ? owner.linkList.size() : 0;
    }

    public NewsDetailPagerAdapter(NewsDetailViewFA owner, FragmentManager fm) {
        super(fm);
        this.owner = owner;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return null;
    }

    @Override
    public Fragment getItem(int position) {
        // A new fragment is built on each call, and the URL reaches it through its arguments under
        // the key link.
        Fragment fragment = new NewsDetailFragment();
        Bundle args = new Bundle();
        args.putString("link", "http://tool.finance-news.example/mob/source/news.asp?id="+owner.linkList.get(position) );  // 详情地址
        fragment.setArguments(args);
        return fragment;
    }
}
