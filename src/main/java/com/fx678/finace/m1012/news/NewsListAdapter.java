/*
 * Supplies the rows of a news list from the NewsModel list the fragment sets. Each row shows the
 * title, the time and an optional image, and read items get a dimmer title. The adapter reads the
 * fragment's column and textColorSub fields and loads images through fragment.loadImage.
 */
package com.fx678.finace.m1012.news;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fx678.finace.m1012.data.NewsModel;
import com.fx678.finace.view.ViewFinder;
import com.yuanyoudashi.finace.R;

import java.util.ArrayList;

class NewsListAdapter extends BaseAdapter {
    ArrayList<NewsModel> newsList;
    final NewsListFragment fragment;

    public NewsListAdapter(NewsListFragment fragment, Context context) {
        super();
        this.fragment = fragment;
    }

    /**
     * Items with readState 1 take the fragment's secondary color, except in the "NEWS_SHOU_CANG"
     * column, where every title uses the dark color.
     */
    private void applyTitleColor(TextView titleView, int readState) {
        if (readState == 1 && !fragment.column.equals("NEWS_SHOU_CANG")) {
            titleView.setTextColor(fragment.textColorSub);
        } else {
            titleView.setTextColor(fragment.getResources().getColor(R.color.text_color_dark));
        }
    }

    public ArrayList<NewsModel> getNewsList() {
        return this.newsList;
    }

    public void setNewsList(ArrayList<NewsModel> newsList) {
        this.newsList = newsList;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the adapter can be attached before any data arrives.
        return newsList == null ? 0 : newsList.size();
    }

    @Override
    public Object getItem(int position) {
        return newsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it changes when the list is replaced.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        // 需要 generate ，或者复用
        if (position >= 0 && newsList.size() > 0) {
            // A recycled row is reused as is; only a missing row is inflated, with no parent.
            if (view == null) {
                view = LayoutInflater.from(fragment.getActivity())
                        .inflate(R.layout.m1010_newslistitems, null);
            }
            TextView newsTitle = ViewFinder.findCachedView(view,
                    R.id.newsHead);
            TextView newsTime = ViewFinder.findCachedView(view,
                    R.id.newsTime);
            ImageView newsImage = ViewFinder.findCachedView(view,
                    R.id.newsImage);
            newsTitle.setText(newsList.get(position).getNews_title());
            applyTitleColor(newsTitle, newsList.get(position).getReadState());
            newsTime.setText(newsList.get(position).getNews_time());
            // The image view is hidden when the URL is null or empty, so a recycled row does not
            // keep the previous item's picture; otherwise the image loads with a default drawable
            // shown meanwhile.
            if (newsList.get(position).getNews_image() != null
                    && !newsList.get(position).getNews_image().equals("")) {
                fragment.loadImage(newsList.get(position).getNews_image(), newsImage, R.drawable.newslist_img_default);
                newsImage.setVisibility(View.VISIBLE);
            } else {
                newsImage.setVisibility(View.GONE);
            }
        } else {
            view = null;
        }
        return view;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

}
