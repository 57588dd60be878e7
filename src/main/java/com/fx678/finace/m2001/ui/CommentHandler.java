/*
 * Handles the comment screen's messages. LIST_UPDATE reloads comments from the first page. 929
 * follows a successful post and 1 reports a load failure with an error dialog. Case 929 reads the
 * reply that Top10PostCommentTask stores in activity.topData, and that task sends 929 only when
 * the reply's code is 0.
 */
package com.fx678.finace.m2001.ui;

import android.os.Handler;
import android.os.Message;

import com.fx678.finace.m2001.data.M2001Bean;

import java.util.ArrayList;

class CommentHandler extends Handler {

    final M2001KGameTop10 activity;

    CommentHandler(M2001KGameTop10 activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case M2001KGameTop10.LIST_UPDATE: {  //加载评论
                // Page 0 means a full reload, and Top10CommentsTask then replaces the list instead
                // of appending to it.
                activity.page = 0;
                activity.executeTask(new Top10CommentsTask(activity));
                break;
            }
            // After a successful post this clears the input and re-enables the button. It then
            // inserts the new comment at index 0 so it shows at the top without a reload. A null
            // or empty list is first replaced by a fresh one so add(0, ...) has a target.
            case 929: {
                activity.commentInput.setText("");
                activity.commentButton.setEnabled(true);
                if (activity.dayComments == null || activity.dayComments.size() == 0) {
                    activity.dayComments = new ArrayList<>();
                }
                if (activity.topData != null) {
                    M2001Bean.M2001PublicComment packet = activity.topData.getPublicComment();
                    activity.dayComments.add(0, packet);
                    activity.adapter.notifyDataSetChanged();
                }

                break;
            }
            case 1: {
                // The dialog receives msg.what, which is always 1 in this branch.
                activity.showErrorDialog("异常", msg.what);
                break;
            }
        }
    }
}
