/*
 * When the enter animation ends, asks the owner to close and passes zero to
 * overridePendingTransition so no window animation plays over it.
 */
package com.fx678.finace.activitys;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class PushNewsEnterAnimListener extends AnimatorListenerAdapter {
    final PushNewsFA owner;

    PushNewsEnterAnimListener(PushNewsFA owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        owner.closeAfterEnterAnimation();
        owner.overridePendingTransition(0, 0);
    }
}
