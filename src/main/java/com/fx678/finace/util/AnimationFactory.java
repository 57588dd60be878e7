/*
 * Builds a fresh alpha animation on each call, moving between half and full opacity over 200 ms on
 * an accelerating curve: fade-in goes from 0.5 to 1.0 and fade-out goes back down.
 */
package com.fx678.finace.util;

import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

public class AnimationFactory {
	public Animation createFadeIn() {
		Animation fadein = new AlphaAnimation(0.5F, 1.0F); // 淡入
		fadein.setDuration(200); // 持续时间
		fadein.setInterpolator(new AccelerateInterpolator());
		return fadein;
	}

	public Animation createFadeOut() {
		Animation fadeout = new AlphaAnimation(1.0F, 0.5F); // 淡出
		fadeout.setDuration(200); // 持续时间
		fadeout.setInterpolator(new AccelerateInterpolator());
		return fadeout;
	}
}
