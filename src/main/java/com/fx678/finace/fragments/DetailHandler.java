/*
 * Applies a loaded news detail to the NewsDetailFragment's views and opens the share dialog, on
 * the thread of the handler's looper. Case 902 hides the progress bar, fills title, time, source
 * and HTML content if content was loaded, and shows the content area and favorite button either
 * way. Case 890 builds a share URL from the news id and a time-adjusted Unix timestamp and shows a
 * ShareDialog whose title includes the news title.
 */
package com.fx678.finace.fragments;

import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;

import com.fx678.finace.share.net.ShareContentBuilder;
import com.fx678.finace.share.ui.ShareDialog;
import com.fx678.finace.util.TimeUtils;

class DetailHandler extends Handler {
    final NewsDetailFragment fragment;

    DetailHandler(NewsDetailFragment f) {
        this.fragment = f;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 902:
                // 8 is View.GONE; the 0 used below is View.VISIBLE.
                this.fragment.loadingBar.setVisibility(8);
                if (this.fragment.content != null) {
                    this.fragment.titleView.setText(this.fragment.title);
                    this.fragment.timeView.setText(this.fragment.time);
                    this.fragment.sourceView.setText("蓝海资讯");
                    // Content is HTML, so markup is rendered rather than shown as tags.
                    this.fragment.contentView.setText(Html
                            .fromHtml(this.fragment.content));
                    // Lets the TextView scroll its own text.
                    this.fragment.contentView
                            .setMovementMethod(ScrollingMovementMethod
                                    .getInstance());
                }
                // Shown even when content is null, so the layout and button appear after a failed
                // load as well.
                this.fragment.contentLayout.setVisibility(0);
                this.fragment.favoriteButton.setVisibility(0);
                break;
            case 890:
                String sc = new ShareContentBuilder().buildShareUrl(
                        this.fragment.newsId,
                        TimeUtils.getAdjustedUnixTime(this.fragment
                                .getActivity()));
                ShareDialog dialog = new ShareDialog(
                        this.fragment.getActivity(), 10003, "蓝海资讯-蓝海快报："
                        + this.fragment.title);
                dialog.setShareUrl(sc);
                dialog.showShareDialog();
                break;
        }
    }

}
