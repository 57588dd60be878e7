/*
 * Starts the owner's entry animation once, just before the first frame is drawn.
 */
package com.fx678.finace.activitys;

import android.view.ViewTreeObserver;

/**
 * 整个视图加载完成后回调这个开始动画
 * */
class PushNewsPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    final PushNewsFA owner;

    PushNewsPreDrawListener(PushNewsFA owner) {
        this.owner = owner;
    }

    @Override
    public boolean onPreDraw() {
        // Removes itself first so later redraws do not restart the animation; returning true lets
        // the frame draw.
        owner.fragmentContainer.getViewTreeObserver().removeOnPreDrawListener(this);
        owner.animateIn();
        return true;
    }
}
