/*
 * Applies the two UI steps requested by message code: 890 starts the long-screenshot share and 902
 * shows the loaded article. Other codes are ignored.
 */
package com.fx678.finace.fragments;

import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Toast;

class NewsDetailHandler extends Handler {
    final KeepDetailFragment fragment;

    NewsDetailHandler(KeepDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // share button clicked: build the long screenshot
            case 890:
                // Clearing shareEnabled makes ScreenshotClickListener ignore further taps until
                // ScreenshotTask sets it back.
                fragment.shareEnabled = false;
                Toast.makeText(fragment.getActivity(), "长图生成中，请稍候", Toast.LENGTH_SHORT).show();
                fragment.shareText.setText("稍等...");
                fragment.generateLongImage();
                break;

            // detail loaded: show it
            case 902: {
                fragment.progressBar.setVisibility(View.GONE);
                fragment.titleView.setText(fragment.newsTitle);
                fragment.timeView.setText(fragment.newsTime);
                // The author line is a fixed string; newsAuthor is not shown.
                fragment.authorView.setText("云帆资讯");
                // newsContent is parsed as HTML, so markup stored with the article is rendered
                // rather than shown as text.
                fragment.contentView.setText(Html.fromHtml(fragment.newsContent));
                fragment.contentView.setMovementMethod(ScrollingMovementMethod.getInstance());
                fragment.screenshotButton.setVisibility(View.VISIBLE);
                fragment.keepButton.setVisibility(View.VISIBLE);
                break;
            }
        }
    }
}
