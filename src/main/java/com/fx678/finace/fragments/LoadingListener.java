package com.fx678.finace.fragments;

/**
 * 行情列表中选中一条行情时回调宿主.
 */
public interface LoadingListener {

    void onPriceSelected(String code, String name, String selected, String ex, String decimal,
            String last, String open, String high, String low, String lastclose, String updown,
            String updownrate, String time, String pStart, String pMiddle, String pEnd, String pDraw);
}
