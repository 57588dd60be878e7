/*
 * Shows kept news. onCreateView inflates the list and attaches the item listener. Every onResume
 * reads all rows through a short-lived NewsKeepDao, turns each row into a map under newsTypeHead
 * and newsTypeTime, and sets a fresh KeepListAdapter.
 */
package com.fx678.finace.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.fx678.finace.data.NewsKeep;
import com.fx678.finace.db.NewsKeepDao;
import com.yuanyoudashi.finace.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的收藏: 收藏的新闻, 每次显示时重新读取.
 */
public class KeepListFragment extends Fragment {

    /**
     * Rebuilt on each resume in the same order as the adapter's items, so list position i is
     * keeps.get(i).
     */
    List<NewsKeep> keeps = new ArrayList<NewsKeep>();
    private ListView listView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tab_news_f, container, false);
        listView = (ListView) view.findViewById(R.id.newslistview);
        listView.setOnItemClickListener(new KeepItemClickListener(this));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloaded on every resume, so items kept or removed on another screen appear when this
        // one returns.
        NewsKeepDao dao = new NewsKeepDao(getActivity());
        keeps = dao.getAll();
        // Closed right away, since getAll has already copied the rows into objects.
        dao.close();
        List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
        for (NewsKeep keep : keeps) {
            Map<String, Object> item = new HashMap<String, Object>();
            item.put("newsTypeHead", keep.getNewstitle());
            item.put("newsTypeTime", keep.getNewstime());
            items.add(item);
        }
        listView.setAdapter(new KeepListAdapter(this, getActivity(), items));
    }
}
