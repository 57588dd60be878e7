/*
 * Supplies the tab pager with one NewsListFragment per news config. Each page gets the config's
 * type as news_column and shows the config's name as its tab title. Pages live in the tab
 * fragment's child fragment manager, so they are nested under it, and configs must be loaded
 * before the pager asks for pages.
 */
package com.fx678.finace.m1010.news;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;

class NewsPagerAdapter extends FragmentPagerAdapter {
    final NewsTabFragment tabFragment;

    public NewsPagerAdapter(NewsTabFragment newsTabFragment,
                            Fragment fragment) {
        super(fragment.getChildFragmentManager());
        this.tabFragment=newsTabFragment;
    }

    public NewsListFragment createPage(int k) {

        NewsListFragment nh = new NewsListFragment();
        Bundle args = new Bundle();
        args.putString("news_column", tabFragment.configs.get(k).getNews_type());
        nh.setArguments(args);
        return nh;
    }

    @Override
    public int getCount() {
        return tabFragment.configs == null ? 0 : tabFragment.configs.size();
    }

    @Override
    public Fragment getItem(int position) {

        return createPage(position);
    }

    @Override
    public int getItemPosition(Object object) {

        return super.getItemPosition(object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabFragment.configs.get(position).getNews_name();
    }
}
