/*
 * Callback for reporting the current news column's type and name.
 */
package com.fx678.finace.m1012.news;

public interface NewsColumnListener {
    public void onColumnTypeSelected(String type);

    public void onColumnNameSelected(String title);
}
