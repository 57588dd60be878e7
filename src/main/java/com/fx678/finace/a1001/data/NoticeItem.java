/*
 * Holds one notice as six text fields (author, title, category, url, summary and source), each
 * stored by its setter exactly as given, with no checks.
 */
package com.fx678.finace.a1001.data;

/**
 * 公告.
 */
public class NoticeItem {

    private String author;
    private String title;
    private String category;
    private String url;
    private String summary;
    private String source;

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
