/*
 * Hosts the news column tabs. onAttach takes the activity as the NewsColumnListener, and
 * onCreateView reads the channel list from NewsStore into configs. onViewCreated then backs the
 * ViewPager with NewsPagerAdapter and binds the SlidingTabLayout to it. Page scrolls are reported
 * through PageChangeListener. configs must be loaded before the adapter is built, which this call
 * order ensures.
 */
package com.fx678.finace.m1012.news;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fx678.finace.m1012.data.NewsConfig;
import com.fx678.finace.m1012.database.NewsStore;
import com.fx678.finace.m1012.view.SlidingTabLayout;
import com.yuanyoudashi.finace.R;

import java.util.ArrayList;

public class NewsTabsFragment extends Fragment {
    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;
    ArrayList<NewsConfig> configs;
    NewsColumnListener listener;

    private int getScreenWidth() {
        return getActivity().getWindowManager().getDefaultDisplay().getWidth();
    }

    /**
     * A store is opened and closed on each call, and the result replaces configs as a whole.
     */
    public synchronized void loadConfigs() {
        NewsStore store = new NewsStore(getActivity());
        configs = store.getChannels();
        store.close();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // A failed cast is rethrown as a ClassCastException naming the activity.
            listener = (NewsColumnListener) activity;
        } catch (Exception e) {
            throw new ClassCastException(activity.toString() + " must implement ConfigNewsListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        loadConfigs();
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.m1012_fragment_sample, container,
                false);

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        viewPager = (ViewPager) view.findViewById(R.id.viewpager);
        // This fragment is both the owner of configs and the parent whose child fragment manager
        // holds the pages.
        viewPager.setAdapter(new NewsPagerAdapter(this, this));
        tabLayout = (SlidingTabLayout) view.findViewById(R.id.sliding_tabs);
        // The offset is half the screen width.
        tabLayout.setTitleOffset(getScreenWidth() / 2);
        tabLayout.setViewPager(viewPager);
        tabLayout.setOnPageChangeListener(new PageChangeListener(this));
    }
}
