/*
 * Creates one pager page per NewsConfig in the tab fragment's configs list. Each page is a new
 * NewsListFragment whose "news_column" argument is that config's news type, and its title is the
 * config's name. The page count is 0 while configs is null.
 */
package com.fx678.finace.m1012.news;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;

import com.fx678.finace.m1012.data.NewsConfig;

/**
 * Uses the child fragment manager of parent, so the pages belong to the tab fragment.
 */
class NewsPagerAdapter extends FragmentPagerAdapter {
    final NewsTabsFragment fragment;

    public NewsPagerAdapter(NewsTabsFragment fragment, Fragment parent) {
        super(parent.getChildFragmentManager());
        this.fragment = fragment;
    }

    /**
     * FragmentPagerAdapter calls getItem only when its fragment manager holds no page for that
     * position, so arguments are set just once per page.
     */
    public NewsListFragment createFragment(int position) {
        NewsListFragment mFragment = new NewsListFragment();
        Bundle data = new Bundle();
        data.putString("news_column",
                fragment.configs.get(position).getNews_type());
        mFragment.setArguments(data);
        return mFragment;
    }

    @Override
    public int getCount() {
        return fragment.configs == null ? 0 : fragment.configs.size();
    }

    @Override
    public Fragment getItem(int position) {

        return createFragment(position);
    }

    @Override
    public int getItemPosition(Object object) {
        return super.getItemPosition(object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Called only for positions below getCount, which is 0 when configs is null.
        return fragment.configs.get(position).getNews_name();
    }
}
