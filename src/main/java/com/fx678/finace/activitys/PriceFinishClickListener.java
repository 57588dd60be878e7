/*
 * Closes the price screen when the close button is tapped, by finishing the owning activity.
 */
package com.fx678.finace.activitys;

import android.view.View;

/**
 * 关闭按钮监听
 */
class PriceFinishClickListener implements View.OnClickListener {
    final PriceFA owner;

    PriceFinishClickListener(PriceFA owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.finish();
    }
}
