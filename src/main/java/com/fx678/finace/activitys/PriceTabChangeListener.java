/*
 * On each tab switch, fades in the tab's current view and fades out the one shown before, then
 * remembers the new view as the previous one for the next switch.
 */
package com.fx678.finace.activitys;

import android.widget.TabHost;

/**
 * tab 选项切换监听
 */
class PriceTabChangeListener implements TabHost.OnTabChangeListener {
    final PriceFA owner;

    PriceTabChangeListener(PriceFA owner) {
        this.owner = owner;
    }

    @Override
    public void onTabChanged(String tabId) {
        owner.chartView = owner.tabHost.getCurrentView();
        owner.chartView.setAnimation(owner.createFadeInAnimation());
        if (owner.detailView != null) {
            owner.detailView.setAnimation(owner.createFadeOutAnimation());
        }
        owner.detailView = owner.chartView;
    }
}
