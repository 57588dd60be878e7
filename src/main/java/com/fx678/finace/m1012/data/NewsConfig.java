package com.fx678.finace.m1012.data;

/**
 * 新闻栏目配置.
 */
public class NewsConfig {

    private String news_type;
    private String news_name;
    private int id;
    /**
     * position and checked start as 0 and false until set.
     */
    private int position;
    private boolean checked;

    public String getNews_type() {
        return news_type;
    }

    public void setNews_type(String news_type) {
        this.news_type = news_type;
    }

    public String getNews_name() {
        return news_name;
    }

    public void setNews_name(String news_name) {
        this.news_name = news_name;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
