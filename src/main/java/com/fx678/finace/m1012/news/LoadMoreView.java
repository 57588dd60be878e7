package com.fx678.finace.m1012.news;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

/**
 * The list's footer text: reset after each load to read 更多... again, so that a tap loads the next
 * page, unless that load found the last page and the footer says 已全部加载完!.
 */
class LoadMoreView implements TextWatcher {
    private final TextView moreText;
    private boolean allLoaded;

    LoadMoreView(TextView moreText) {
        this.moreText = moreText;
        moreText.addTextChangedListener(this);
    }

    void reset() {
        // setText calls onTextChanged at once, which clears allLoaded. The end text survives one
        // reset, and after that 更多... returns.
        if (!allLoaded) {
            moreText.setText("更多...");
        }
        allLoaded = false;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Any text other than the exact end text clears the flag.
        allLoaded = "已全部加载完!".equals(s.toString());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
