/*
 * Callback the hosting activity implements to hear the current tab's name and type.
 */
package com.fx678.finace.m1010.news;

public interface NewsConfigListener {

    void onNewsNameSelected(String name);

    void onNewsTypeSelected(String type);
}
