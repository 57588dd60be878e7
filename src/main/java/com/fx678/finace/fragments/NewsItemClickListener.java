/*
 * Handles taps on the news list. An article row opens NewsDetailViewFA with every item's link so
 * the detail screen can page through the whole list, and the row just past the last item acts as a
 * load-more footer.
 */
package com.fx678.finace.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.fx678.finace.activitys.NewsDetailViewFA;
import com.fx678.finace.data.InforPojo;

import java.util.ArrayList;

class NewsItemClickListener implements AdapterView.OnItemClickListener {
    final NewsListFragment fragment;

    NewsItemClickListener(NewsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        try {
            // Positions 0 to size-1 are articles; the position and all links travel in the bundle,
            // with the position as a string.
            if (fragment.infoList.size() > position && position >= 0) {
                int listSize = fragment.infoList.size();
                ArrayList<String> linkList = new ArrayList<String>();
                for (int i = 0; i < listSize; i++) {
                    InforPojo infoPojo = fragment.infoList.get(i);
                    linkList.add(infoPojo.getLink_());
                }
                Intent intent = new Intent(fragment.getActivity(), NewsDetailViewFA.class);
                Bundle bundle = new Bundle();
                bundle.putStringArrayList("link", linkList);
                bundle.putString("position", position + "");
                bundle.putString("URL_NEWS", fragment.newsUrl);
                intent.putExtras(bundle);
                fragment.startActivity(intent);
            } else if (fragment.infoList.size() > 0 && fragment.infoList.size() == position) {
                // the footer row was clicked: load the next page
                if (fragment.pageIndex < 50) {
                    // Post-increment requests basePage plus the current pageIndex and then
                    // advances it: with basePage 1 and pageIndex 1, page 2 is loaded and pageIndex
                    // becomes 2. Once pageIndex reaches 50 no more pages are requested.
                    fragment.loadPage(fragment.basePage + fragment.pageIndex++);
                } else {
                    Toast.makeText(fragment.getActivity(), "已全部加载完", Toast.LENGTH_SHORT).show();
                    fragment.footerView.setText("已全部加载完!");
                }
            }
        } catch (Exception e) {
        }
    }
}
