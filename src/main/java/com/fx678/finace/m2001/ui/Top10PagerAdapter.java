/*
 * Supplies the four leaderboard pages. getItem creates a new Top10Fragment for each index and
 * stores the index as the "position" argument, which the fragment maps to day, week, month or
 * totals. Titles are empty, and the tab buttons that TabPageChangeListener recolors mark the
 * current page instead.
 */
package com.fx678.finace.m2001.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

class Top10PagerAdapter extends FragmentPagerAdapter {

    final M2001KGameTop10 activity;

    public Top10PagerAdapter(M2001KGameTop10 activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // This count must match the four entries of Top10Fragment.periods and the four-tab loop in
        // TabPageChangeListener.
        return 4;
    }

    @Override
    public Fragment getItem(int position) {

        Top10Fragment fragment = new Top10Fragment();
        Bundle data = new Bundle();
        data.putInt("position", position);
        fragment.setArguments(data);
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return "";
    }
}
