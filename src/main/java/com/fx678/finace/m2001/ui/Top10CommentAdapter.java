/*
 * Backs the comment ListView of M2001KGameTop10 with activity.dayComments. The list is read afresh
 * on each call, so replacing or appending to it and then calling notifyDataSetChanged is enough to
 * redraw. Each row shows a comment's creation time, content and user name.
 */
package com.fx678.finace.m2001.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fx678.finace.m2001.data.M2001Bean;
import com.yuanyoudashi.finace.R;

class Top10CommentAdapter extends BaseAdapter {

    final M2001KGameTop10 activity;

    public Top10CommentAdapter(M2001KGameTop10 activity, Context context) {
        this.activity = activity;
    }

    @Override
    public int getCount() {

        // A null list counts as zero rows until Top10CommentsTask or CommentHandler sets one.
        return activity.dayComments == null ? 0 : activity.dayComments.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.dayComments.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = null;
        if (activity.dayComments != null && position >= 0 && activity.dayComments.size() > 0) {
            if (convertView == null) {
                // Rows are inflated only when there is no convertView; all three text fields are
                // rewritten every time, so reused rows carry no stale text.
                row = LayoutInflater.from(activity).inflate(R.layout.m2001_list_comment_item, null);
            } else {
                row = convertView;
            }

            TextView timeText = (TextView) row.findViewById(R.id.tv_datetime);
            TextView contentText = (TextView) row.findViewById(R.id.tv_content);
            TextView userText = (TextView) row.findViewById(R.id.tv_username);
            M2001Bean.M2001PublicComment packet = activity.dayComments.get(position);

            timeText.setText(packet.getCreated_time());
            contentText.setText(packet.getContent());
            userText.setText(packet.getUser_name());
        } else {
            row = null;
        }

        return row;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }
}
