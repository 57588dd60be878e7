/*
 * When the exit animation ends, asks the owner to close and passes zero to
 * overridePendingTransition so no further window animation runs.
 */
package com.fx678.finace.activitys;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class PushNewsExitAnimListener extends AnimatorListenerAdapter {
    final PushNewsFA owner;

    PushNewsExitAnimListener(PushNewsFA owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        owner.closeAfterExitAnimation();
        owner.overridePendingTransition(0, 0);
    }
}
