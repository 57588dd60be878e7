/*
 * Turns a swipe-to-refresh gesture on the personal center into message 930 on its messageHandler,
 * which performs the reload itself.
 */
package com.fx678.finace.m2001.ui;

import android.support.v4.widget.SwipeRefreshLayout;

class PersonalCenterRefresher implements SwipeRefreshLayout.OnRefreshListener {
    final M2001PersonalCenter personalCenter;

    PersonalCenterRefresher(M2001PersonalCenter personalCenter) {
        this.personalCenter = personalCenter;
    }

    @Override
    public void onRefresh() {
        personalCenter.messageHandler.sendEmptyMessage(930);
    }
}
