/*
 * Handles taps on the news list. A tap on an article marks it read through message 931 and opens
 * the detail pager. A tap on the row just past the last article, which is the footer, loads the
 * next page.
 */
package com.fx678.finace.m1010.news;

import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

class ItemClickListener implements AdapterView.OnItemClickListener {
    final NewsListFragment fragment;

    ItemClickListener(NewsListFragment fragment) {
        this.fragment=fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        try {
            if (fragment.newsList != null) {

                if (fragment.newsList.size() > position && position >= 0) {//点击内容索引在范围之内

                    Message message = fragment.handler.obtainMessage();
                    message.what = 931;
                    message.obj = fragment.newsList.get(position).getNewsID();
                    fragment.handler.sendMessage(message);

                    fragment.openDetail(fragment.newsList, position);


                } else if (fragment.newsList.size() > 0 && fragment.newsList.size() == position) {
                    String lstId = fragment.newsList.get(fragment.newsList.size() - 1).getNewsID();
                    fragment.loadNews(fragment.newsColumn, lstId);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
