/*
 * Serializable news or calendar entry whose fields are set as strings and mostly read back
 * unchanged. Two getters turn stored text into ints: getImportantlevel maps it to 0 to 3, and
 * getNewstype parses it. setNewsanal stores its text and, on its split path, fills all four impact
 * fields from the '|'-separated parts. A direct impact setter called after it therefore wins, and
 * one called before it is overwritten unless the text is null, empty or exactly "||".
 */
package com.fx678.finace.data;

import java.io.Serializable;

public class FreshNew implements Serializable {

    private String newsid;
    private String newstitle;
    private String publishtime;
    private String newstype;
    private String content;
    private String importantlevel;
    private String country;
    private String previousvalue;
    private String forecasevalue;
    private String currentvalue;
    private String newsanal;//由|隔开的部分

    /**
     * Each holds display text built by setNewsanal, and the first two carry its label prefix.
     */
    private String impact_duo;// 利多
    private String impact_kong;//利空
    private String impact_zhong;//中立
    private String impact_jiaoxiao;//影响较小

    /**
     * An int defaulting to 0; it is not parsed from text, and toString leaves it out.
     */
    private int readstate;

    public String getContent() {
        return content;
    }

    public String getCountry() {
        return country;
    }

    public String getCurrentvalue() {
        return currentvalue;
    }

    public String getForecasevalue() {
        return forecasevalue;
    }

    public String getImpact_duo() {
        return impact_duo;
    }

    public String getImpact_jiaoxiao() {
        return impact_jiaoxiao;
    }

    public String getImpact_kong() {
        return impact_kong;
    }

    public String getImpact_zhong() {
        return impact_zhong;
    }

    public int getImportantlevel() {
        // Only the exact strings "1", "2" and "3" count; null, "4" or " 1" with a space all give
        // 0.
        if ("1".equals(importantlevel)) {
            return 1;
        } else if ("2".equals(importantlevel)) {
            return 2;
        } else if ("3".equals(importantlevel)) {
            return 3;
        }
        return 0;
    }

    public String getNewsanal() {
        return newsanal;
    }

    public String getNewsid() {
        return newsid;
    }

    public String getNewstitle() {
        return newstitle;
    }

    public int getNewstype() {
        // An empty string gives 0 and "5" gives 5; null or non-digit text makes Integer.parseInt
        // throw NumberFormatException.
        return "".equals(newstype) ? 0 : Integer.parseInt(newstype);
    }

    public String getPreviousvalue() {
        return previousvalue;
    }

    public String getPublishtime() {
        return publishtime;
    }

    public int getReadState() {
        return readstate;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setCurrentvalue(String currentvalue) {
        this.currentvalue = currentvalue;
    }

    public void setForecasevalue(String forecasevalue) {
        this.forecasevalue = forecasevalue;
    }

    public void setImpact_duo(String impact_duo) {
        this.impact_duo = impact_duo;
    }

    public void setImpact_jiaoxiao(String impact_jiaoxiao) {
        this.impact_jiaoxiao = impact_jiaoxiao;
    }

    public void setImpact_kong(String impact_kong) {
        this.impact_kong = impact_kong;
    }

    public void setImpact_zhong(String impact_zhong) {
        this.impact_zhong = impact_zhong;
    }

    public void setImportantlevel(String importantlevel) {
        this.importantlevel = importantlevel;
    }

    public void setNewsanal(String newsanal) {
        this.newsanal = newsanal;
        // Null or empty text is stored but leaves all four impact fields as they were.
        if (newsanal == null || "".equals(newsanal)) {
            return;
        }
        // Exactly "||" sets only impact_jiaoxiao; the other three impact fields keep their old
        // values.
        if ("||".equals(newsanal)) {
            setImpact_jiaoxiao("影响较小");
            return;
        }
        // The limit of -1 keeps trailing empty parts, so "a||" still yields three entries instead
        // of one; the appended "||" gives a text of fewer parts its missing ones, empty.
        String[] ss = (newsanal + "||").split("\\|", -1);
        // Example: "up|down|flat" becomes "up|down|flat||" and splits into up, down, flat, empty,
        // empty, giving 利多:up, 利空:down and flat. A single "up" gives 利多:up, 利空: and an empty
        // neutral text, and any part past the third is ignored.
        setImpact_duo("利多:" + ss[0]);
        setImpact_kong("利空:" + ss[1]);
        setImpact_zhong(ss[2]);
        // Cleared so that an entry earlier set by the "||" branch loses its small-impact text.
        setImpact_jiaoxiao("");
    }

    public void setNewsid(String newsid) {
        this.newsid = newsid;
    }

    public void setNewstitle(String newstitle) {
        this.newstitle = newstitle;
    }

    public void setNewstype(String newstype) {
        this.newstype = newstype;
    }

    public void setPreviousvalue(String previousvalue) {
        this.previousvalue = previousvalue;
    }

    public void setPublishtime(String publishtime) {
        this.publishtime = publishtime;
    }

    public void setReadState(int readstate) {
        this.readstate = readstate;
    }

    @Override
    public String toString() {
        // Shows the raw importantlevel and newstype strings rather than their int forms.
        return "FreshNew [newsid=" + newsid + ", newstitle=" + newstitle + ", publishtime="
                + publishtime + ", newstype=" + newstype + ", content=" + content
                + ", importantlevel=" + importantlevel + ", country=" + country
                + ", previousvalue=" + previousvalue + ", forecasevalue=" + forecasevalue
                + ", currentvalue=" + currentvalue + ", newsanal=" + newsanal + ", impact_duo="
                + impact_duo + ", impact_kong=" + impact_kong + ", impact_zhong=" + impact_zhong
                + ", impact_jiaoxiao=" + impact_jiaoxiao + "]";
    }
}
