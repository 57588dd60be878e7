/*
 * Handles taps on the comment list. Only a tap at the index one past the last comment loads the
 * next page.
 */
package com.fx678.finace.m2001.ui;

import android.view.View;
import android.widget.AdapterView;

class LoadMoreClickListener implements AdapterView.OnItemClickListener {

    final M2001KGameTop10 activity;

    LoadMoreClickListener(M2001KGameTop10 activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A non-empty list is required, because position - 1 is used as an index on the next line.
        if (activity.dayComments.size() > 0 && activity.dayComments.size() == position) {
            // The last comment's status_id becomes the next page number. For example, 57 sets page
            // 57, which Top10CommentsTask sends as last_id and appends. A value of 1 or less is
            // treated as the end.
            int page = activity.dayComments.get(position - 1).getStatus_id();
            if (page > 1) {
                activity.page = page;
                activity.executeTask(new Top10CommentsTask(activity));
            } else {
                activity.moreText.setText("已全部加载完!");
            }
        }
    }
}
