/*
 * Callback that receives the sliding indicator's interpolated width, in pixels, during a swipe.
 */
package com.fx678.finace.m1012.view;

/**
 * 指示条宽度变化回调接口
 *
 */
public interface ViewHolder {
    public void onIndicatorWidthChanged(int widthInPixels);
}
