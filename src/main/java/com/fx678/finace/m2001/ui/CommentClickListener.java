/*
 * Handles the send button. It trims the input and rejects empty text, or text longer than 140
 * characters, with a toast. Otherwise it disables the button and starts a PostCommentTask with the
 * text.
 */
package com.fx678.finace.m2001.ui;

import android.view.View;
import android.widget.Toast;

class CommentClickListener implements View.OnClickListener {
    
    final M2001PersonalCenter activity;
    
    CommentClickListener(M2001PersonalCenter personalCenter) {
        this.activity = personalCenter;
    }
    
    public void onClick(View view) {
        String content = activity.commentInput.getText().toString().trim();
// 合法性检查
        if (content != null && !content.equals("")) {
            if (content.length() <= 140) {
// 禁用按妞
                activity.commentButton.setEnabled(false);
                activity.postComment(new PostCommentTask(activity), content);
            } else {
                Toast.makeText(activity, "评论内容在140字之内！", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(activity, "您没有填写评论内容！", Toast.LENGTH_SHORT).show();
        }
    }
    
}
