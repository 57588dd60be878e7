/*
 * Supplies indicator and divider colors from arrays the strip sets, cycling through each by
 * position modulo its length, so a few colors can cover any number of tabs.
 */
package com.fx678.finace.m1012.view;

/**
 * 默认 tab 颜色定义
 *
 */
class DefaultTabColorizer implements TabColorizer {
    private int[] indicatorColors;
    private int[] dividerColors;

    @Override
    public final int getIndicatorColor(int position) {
        // Example: with three colors, position 4 uses index 1; the matching setter must have
        // supplied at least one color first.
        return indicatorColors[position % indicatorColors.length];
    }

    void setIndicatorColors(int... colors) {
        indicatorColors = colors;
    }

    @Override
    public final int getDividerColor(int position) {
        return dividerColors[position % dividerColors.length];
    }

    void setDividerColors(int... colors) {
        dividerColors = colors;
    }

}
