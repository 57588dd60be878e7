/*
 * Adapts the activity's comments list to the comment ListView. It reads the list from the activity
 * on every call, so anything the handler stores or appends shows up after notifyDataSetChanged.
 * getCount treats a null list as empty, and each row fills three text fields from one comment.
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

/**
 * 评论列表适配器
 */
class CommentAdapter extends BaseAdapter {
    
    final M2001PersonalCenter activity;
    
    public CommentAdapter(M2001PersonalCenter personalCenter, Context context) {
        this.activity = personalCenter;
    }
    
    @Override
    public int getCount() {
        // comments stays null until the first page loads, so the count must guard it. The footer
        // view the activity adds is not counted here.
        return activity.comments == null ? 0 : activity.comments.size();
    }
    
    @Override
    public Object getItem(int i) {
        return activity.comments.get(i);
    }
    
    @Override
    public long getItemId(int i) {
        return i;
    }
    
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Rows are built only when the list has entries.
        if (i >= 0 && activity.comments.size() > 0) {
            if (view == null) {
                // A recycled view is reused as it is, and only its three texts are replaced below.
                view = LayoutInflater.from(activity).inflate(R.layout.m2001_list_comment_item, null);
            }
            TextView tv_datetime = (TextView) view.findViewById(R.id.tv_datetime);
            TextView tv_content = (TextView) view.findViewById(R.id.tv_content);
            TextView tv_username = (TextView) view.findViewById(R.id.tv_username);
            M2001Bean.M2001PersonalComment comment = activity.comments.get(i);
            tv_datetime.setText(comment.getCreated_time());
            tv_content.setText(comment.getContent());
            tv_username.setText(comment.getUser_name());
        } else view = null;
        return view;
    }
    
    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }
    
}
