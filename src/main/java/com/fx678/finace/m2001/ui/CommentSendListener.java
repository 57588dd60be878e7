/*
 * On a send click, validates the trimmed comment text and, if it passes, starts
 * Top10PostCommentTask with that text.
 */
package com.fx678.finace.m2001.ui;

import android.view.View;

class CommentSendListener implements View.OnClickListener {

    final M2001KGameTop10 activity;

    CommentSendListener(M2001KGameTop10 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String content = activity.commentInput.getText().toString().trim();
        if (content == null || content.equals("")) {
            activity.showMessage("您没有填写评论内容！");
        } else {
            // The limit applies to the trimmed text: a 141-character comment gets a message and is
            // never sent.
            if (content.length() > 140) {
                activity.showMessage("评论内容在140字之内！");
            } else {
                // The button stays disabled until the posting task re-enables it, which blocks a
                // second post while one is in flight.
                activity.commentButton.setEnabled(false);
                activity.executeTask(new Top10PostCommentTask(activity), content);
            }
        }
    }
}
