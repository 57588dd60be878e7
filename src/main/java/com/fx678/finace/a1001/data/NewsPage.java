/*
 * Holds one page of 1001 data as plain fields: a status and message string and three item lists
 * for notices, top news and reminders, each set as a whole through its setter.
 */
package com.fx678.finace.a1001.data;

import java.util.ArrayList;

/**
 * 1001页面数据.
 */
public class NewsPage {

    private String status;
    private String message;
    private ArrayList<NoticeItem> notices;
    private ArrayList<TopNewsItem> topNews;
    private ArrayList<ReminderItem> reminders;

    public void setStatus(String status) {
        this.status = status;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Stores the caller's list object itself, so later changes the caller makes to that list show
     * up here too.
     */
    public void setNotices(ArrayList<NoticeItem> notices) {
        this.notices = notices;
    }

    public void setTopNews(ArrayList<TopNewsItem> topNews) {
        this.topNews = topNews;
    }

    public void setReminders(ArrayList<ReminderItem> reminders) {
        this.reminders = reminders;
    }
}
