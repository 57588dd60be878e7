/*
 * Adds an int read flag to the column news item, stored and returned unchanged by its setter and
 * getter.
 */
package com.fx678.finace.m1012.data;

/**
 * 一篇场外资讯: 栏目新闻, 另记是否已读.
 */
public class NewsModel extends com.fx678.finace.m1010.data.NewsModel {

    private int readState;

    public int getReadState() {
        return readState;
    }

    public void setReadState(int readState) {
        this.readState = readState;
    }
}
