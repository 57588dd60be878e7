/*
 * Adapts the fragment's items list of maps to list rows, each showing a headline and a time. The
 * adapter holds no data of its own: the count and the rows are read from fragment.items on each
 * call, so changes to that list appear after notifyDataSetChanged.
 */
package com.fx678.finace.fragments;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fx678.finace.view.ViewFinder;
import com.yuanyoudashi.finace.R;

import java.util.Map;

class NewsListAdapter extends BaseAdapter {

    final NewsListFragment fragment;

    public NewsListAdapter(NewsListFragment fragment, Context context) {
        this.fragment = fragment;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null items list counts as empty.
        return fragment.items == null ? 0 : fragment.items.size();
    }

    @Override
    public Object getItem(int position) {
        return fragment.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The guard checks infoList, not items, so rows are drawn only while infoList has entries.
        if (position < 0 || fragment.infoList.size() <= 0) {
            return null;
        }
        View view = convertView;
        if (view == null) {
            // A recycled convertView is reused, and a new row is inflated only when none is
            // supplied.
            view = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.newslistitems, null);
        }
        TextView newsHead = (TextView) ViewFinder.findCachedView(view, R.id.newsHead);
        TextView newsTime = (TextView) ViewFinder.findCachedView(view, R.id.newsTime);
        Map<String, Object> item = fragment.items.get(position);
        newsHead.setText((String) item.get("newsTypeHead"));
        newsTime.setText((String) item.get("newsTypeTime"));
        return view;
    }
}
