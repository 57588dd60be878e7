/*
 * Holds one top news item as four text fields (id, title, image and date), each stored unchanged
 * by its setter.
 */
package com.fx678.finace.a1001.data;

/**
 * 头条新闻.
 */
public class TopNewsItem {

    private String id;
    private String title;
    private String image;
    private String date;

    public void setId(String id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
