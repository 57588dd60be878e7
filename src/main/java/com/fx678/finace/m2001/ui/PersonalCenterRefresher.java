package com.fx678.finace.m2001.ui;

import android.support.v4.widget.bs;

class PersonalCenterRefresher implements bs {
    final M2001PersonalCenter personalCenter;

    PersonalCenterRefresher(M2001PersonalCenter personalCenter) {
        this.personalCenter = personalCenter;
    }

    @Override
    public void a() {
        personalCenter.messageHandler.sendEmptyMessage(930);
    }
}
