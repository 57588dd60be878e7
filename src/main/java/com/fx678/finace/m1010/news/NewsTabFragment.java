/*
 * Hosts the news tabs. It reads the column configs from NewsDatabase, then builds a ViewPager of
 * column lists with a scaling page transformer and a sliding tab strip. The hosting activity must
 * implement NewsConfigListener, which hears the name and type of the page being scrolled. configs
 * is shared with NewsPagerAdapter and PageChangeListener, which read it by position.
 */
package com.fx678.finace.m1010.news;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fx678.finace.m1010.db.NewsDatabase;
import com.fx678.finace.m1010.data.NewsConfig;
import com.fx678.finace.m1010.view.SlidingTabLayout;
import com.yuanyoudashi.finace.R;

import java.util.ArrayList;

public class NewsTabFragment extends Fragment {


    ArrayList<NewsConfig> configs;


    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;

    private int getScreenWidth() {

        return getActivity().getWindowManager().getDefaultDisplay().getWidth();

    }

    /**
     * Opens the database only for this read and closes it right after.
     */
    public synchronized void loadConfigs() {

        NewsDatabase db = new NewsDatabase(getActivity());
        configs = db.getNewsConfigs();
        db.close();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            listener = (NewsConfigListener) activity;
        } catch (Exception e) {
            // Attaching to an activity that lacks NewsConfigListener fails at once instead of on
            // the first page scroll.
            throw new ClassCastException(activity.toString()
                    + " must implement ConfigNewsListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


        return inflater.inflate(R.layout.m1010_fragment_sample, container, false);
    }

    NewsConfigListener listener;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        // configs must be loaded before the adapter is set, since the pager asks for its count and
        // pages from it.
        loadConfigs();
        viewPager = (ViewPager) view.findViewById(R.id.viewpager);
        viewPager.setAdapter(new NewsPagerAdapter(this, this));
        viewPager.setPageTransformer(false, new ScaleTransformer(this));
        tabLayout = (SlidingTabLayout) view.findViewById(R.id.sliding_tabs);
        // The title offset is half the screen width, for example 540 on a 1080-pixel screen.
        tabLayout.setTitleOffset(getScreenWidth() / 2);
        tabLayout.setViewPager(viewPager);
        tabLayout.setOnPageChangeListener(new PageChangeListener(this));

    }
}
