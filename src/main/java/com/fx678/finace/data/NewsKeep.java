/*
 * Bean for one saved news item. NewsKeepDao.insert writes all six fields to the newskeep table,
 * but getAll fills only news_id, newstitle and newstime, so the other three fields are null on the
 * objects it returns.
 */
package com.fx678.finace.data;

/**
 * 收藏的新闻.
 */
public class NewsKeep {

    private String newstime;
    private String newstitle;
    private String newscontent;
    private String author;
    /**
     * The key NewsKeepDao uses to delete an item, to look it up and to test whether it is kept.
     */
    private String news_id;
    private String type;

    public String getNewstime() {
        return newstime;
    }

    public void setNewstime(String newstime) {
        this.newstime = newstime;
    }

    public String getNewstitle() {
        return newstitle;
    }

    public void setNewstitle(String newstitle) {
        this.newstitle = newstitle;
    }

    public String getNewscontent() {
        return newscontent;
    }

    public void setNewscontent(String newscontent) {
        this.newscontent = newscontent;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getNews_id() {
        return news_id;
    }

    public void setNews_id(String news_id) {
        this.news_id = news_id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
