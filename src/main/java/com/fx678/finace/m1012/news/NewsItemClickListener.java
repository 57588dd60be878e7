/*
 * Handles taps on the news list. A tap on an item row sends message 931 with that item's id to the
 * fragment's handler and then opens the detail view. A tap on the row just past the last item
 * loads the next page, starting after that item's id.
 */
package com.fx678.finace.m1012.news;

import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import com.fx678.finace.m1012.data.NewsModel;

import java.util.ArrayList;

class NewsItemClickListener implements AdapterView.OnItemClickListener {
    final NewsListFragment fragment;

    NewsItemClickListener(NewsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        try {
            ArrayList<NewsModel> arrNewsModels = fragment.adapter
                    .getNewsList();
            if (arrNewsModels != null) {
                // With 20 items, positions 0 to 19 open details, position 20 loads more after item
                // 19's id, and any other position does nothing.
                if (arrNewsModels.size() > position && position >= 0) {
                    Message message = fragment.handler.obtainMessage();
                    message.what = 931;
                    message.obj = arrNewsModels.get(position).getNews_id();
                    fragment.handler.sendMessage(message);
                    fragment.openDetail(arrNewsModels, position);
                } else if (arrNewsModels.size() > 0 && arrNewsModels.size() == position) {
                    // the footer row loads the page after the last shown item
                    String ret = arrNewsModels.get(arrNewsModels.size() - 1).getNews_id();
                    fragment.loadNews(fragment.column, ret);
                }
            }
        } catch (Exception e) {
            // Any failure is printed and swallowed, so it does not propagate out of the click
            // callback.
            e.printStackTrace();
        }
    }

}
