/*
 * Shrinks pages as they slide away from the centre.
 */
package com.fx678.finace.m1010.news;

import android.support.v4.view.ViewPager;
import android.view.View;

class ScaleTransformer implements ViewPager.PageTransformer {

    final NewsTabFragment fragment;

    ScaleTransformer(NewsTabFragment newsTabFragment) {
        fragment=newsTabFragment;
    }

    @Override
    public void transformPage(View view, float position) {
        // At position 0 the factor is 1 and the scale 1.0; at ±1 the factor is 0 and the scale
        // 0.8; at 0.5 the factor is 0.5 and the scale 0.9.
        float scaleFactor = Math.abs(Math.abs(position) - 1);
        view.setScaleX(0.8f + scaleFactor / 5);
        view.setScaleY(0.8f + scaleFactor / 5);

    }
}
