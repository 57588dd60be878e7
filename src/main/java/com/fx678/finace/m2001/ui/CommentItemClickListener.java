/*
 * Turns a tap on the comment list into a load request. A tap on the footer row, whose position
 * equals the number of comments, loads the next page after the last comment's status id. Any tap
 * while no comments are loaded reloads the first page.
 */
package com.fx678.finace.m2001.ui;

import android.view.View;
import android.widget.AdapterView;

class CommentItemClickListener implements AdapterView.OnItemClickListener {
    
    final M2001PersonalCenter activity;
    
    CommentItemClickListener(M2001PersonalCenter personalCenter) {
        this.activity = personalCenter;
    }
    
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
// 获取当前评论的总信息
        if (activity.comments != null && activity.comments.size() > 0) {
// 获取当前总共有多少条数据，如果到了底部，那么下载更多的信息
            int countOfComment = activity.comments.size();
            // With 10 comments, positions 0 to 9 are comments and position 10 is the footer. Only
            // position 10 pages, sending the status id of comments.get(9) as last_id.
            if (countOfComment > 0 && activity.comments.size() == position) {
                int lastStatusId = activity.comments.get(position - 1).getStatus_id();
                activity.lastCommentId = lastStatusId;
                activity.loadComments(new LoadCommentsTask(activity));
            }
        } else {
// 第一次加载时候
            activity.lastCommentId = 0;
            activity.loadComments(new LoadCommentsTask(activity));
        }
        
    }
    
}
