/*
 * Animation listener whose end callback does nothing, for animations that need no follow-up once
 * they finish.
 */
package com.fx678.finace.activitys;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class PushNewsNoopAnimListener extends AnimatorListenerAdapter {
    final PushNewsFA owner;

    PushNewsNoopAnimListener(PushNewsFA owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animator animation) {}
}
