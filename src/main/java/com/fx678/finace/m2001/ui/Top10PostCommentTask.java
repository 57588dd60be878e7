/*
 * Posts one comment for M2001KGameTop10. The background step sends the auth params with
 * content=params[0] through activity.loader, and the UI-thread step parses the reply into
 * activity.topData. Code 0 toasts success and sends 929, on which CommentHandler prepends the
 * comment. Any other code toasts the server's msg when it is non-empty, and a null parse toasts a
 * generic failure.
 */
package com.fx678.finace.m2001.ui;

import android.os.AsyncTask;
import android.widget.Toast;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

class Top10PostCommentTask extends AsyncTask<String, Integer, String> {

    final M2001KGameTop10 activity;

    Top10PostCommentTask(M2001KGameTop10 activity) {
        this.activity = activity;
    }

    protected String postComment(String... params) {
        List<NameValuePair> postParams = activity.loader.buildAuthParams();
        postParams.add(new BasicNameValuePair("content", params[0]));
        return activity.loader.postForm("http://data.example/society/game_kline/status_public.php", postParams);
    }

    protected void onCommentPosted(String result) {
        // An "error" reply skips every toast, but the button is re-enabled at the end in every
        // case so the user can try again.
        if (!result.equals("error")) {
            // topData is shared with CommentHandler, so it is stored here before 929 is sent; case
            // 929 reads the new comment from it.
            activity.topData = activity.loader.parsePublicComment(result);
            if (activity.topData != null) {
                if (activity.topData.getCode() == 0) {
                    Toast.makeText(activity, "评论发表成功！",
                            Toast.LENGTH_SHORT).show();
                    activity.handler.sendEmptyMessage(929);
                } else if (activity.topData.getMsg() != null
                        && !activity.topData.getMsg().equals("")) {
                    Toast.makeText(activity, activity.topData.getMsg(),
                            Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(activity, "评论发表失败！", Toast.LENGTH_SHORT).show();
            }
        }
        activity.commentButton.setEnabled(true);
    }

    @Override
    protected String doInBackground(String... params) {
        return postComment(params);
    }

    @Override
    protected void onPostExecute(String result) {
        onCommentPosted(result);
    }
}
