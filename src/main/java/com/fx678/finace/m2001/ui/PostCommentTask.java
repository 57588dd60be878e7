/*
 * Posts the comment text with the auth params and channel_user_id in the background, then parses
 * the reply on the UI thread. Code 0 gives a success toast and message 929, which inserts the
 * returned comment at the top of the list. Any other code shows the server's message when there is
 * one, and an unparseable reply shows a failure toast. The comment button, disabled by
 * CommentClickListener, is enabled again at the end in every case.
 */
package com.fx678.finace.m2001.ui;

import android.os.AsyncTask;
import android.os.Message;
import android.widget.Toast;

import com.fx678.finace.m2001.data.ApiResponse;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

class PostCommentTask extends AsyncTask {
    
    final M2001PersonalCenter activity;
    
    PostCommentTask(M2001PersonalCenter personalCenter) {
        this.activity = personalCenter;
    }
    
    protected String requestPostComment(String... uids) {
        List<NameValuePair> valuePairs = activity.networkClient.buildAuthParams();
        valuePairs.add(new BasicNameValuePair("channel_user_id", activity.userId));
        // uids[0] is the comment text, passed by postComment as the single execute argument.
        valuePairs.add(new BasicNameValuePair("content", uids[0]));
        return activity.networkClient.postForm("http://data.example/society/game_kline/status_private.php", valuePairs);
    }
    
    protected void onPostCommentResult(String resultStr) {
        // An "error" result skips every toast but still reaches the line that enables the button.
        if (!resultStr.equals("error")) {
            ApiResponse response = activity.networkClient.parsePersonalComment(resultStr);
            if (response != null) {
                if (response.getCode() == 0) {
                    Toast.makeText(activity, "评论发表成功！", Toast.LENGTH_SHORT).show();
                    Message message = new Message();
                    message.what = 929;
                    message.obj = response;
                    activity.messageHandler.sendMessage(message);
                } else {
                    // A failure code with an empty or null message gives no feedback apart from
                    // the button becoming usable again.
                    if (response.getMsg() != null && !response.getMsg().equals("")) {
                        Toast.makeText(activity, response.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                }
            } else {
                Toast.makeText(activity, "评论发表失败！", Toast.LENGTH_SHORT).show();
            }
        }
        // This runs on every path, including success, where case 929 in the handler enables the
        // button again as well.
        activity.commentButton.setEnabled(true);
    }
    
    @Override
    protected Object doInBackground(Object[] objects) {
        // The cast holds because postComment executes with a String[] array.
        return requestPostComment((String[]) objects);
    }
    
    @Override
    protected void onPostExecute(Object o) {
        onPostCommentResult((String) o);
    }
    
}
