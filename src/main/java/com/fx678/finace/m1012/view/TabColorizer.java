package com.fx678.finace.m1012.view;

/**
 * 自定义标签 tabs 颜色
 *
 */
public interface TabColorizer {
    /**
     * 获取指定 tab 中 指示条颜色
     */
    public int getIndicatorColor(int position);

    /**
     * 获取指定 tab 中 分隔条颜色
     */
    public int getDividerColor(int position);
}
