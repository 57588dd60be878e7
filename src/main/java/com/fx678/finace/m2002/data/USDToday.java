/*
 * Gson model of one day's vote tally, filled by UsdApiClient.parseToday. Field names must match
 * the JSON keys, since Gson maps fields by name.
 */
package com.fx678.finace.m2002.data;

public class USDToday {
    int id;
    /**
     * Day as yyyy-MM-dd text. M2002CommentHistory parses it with a GMT+8 format, and M2002LogoView
     * compares it as text with the stored vote date.
     */
    String usd_date;
    int up;
    int down;
    String created_time;
    String update_time;
    public String getCreated_time() {
        return created_time;
    }
    public int getDown() {
        return down;
    }
    public int getId() {
        return id;
    }
    public int getUp() {
        return up;
    }
    public String getUpdate_time() {
        return update_time;
    }
    public String getUsd_date() {
        return usd_date;
    }
    public void setCreated_time(String created_time) {
        this.created_time = created_time;
    }
    public void setDown(int down) {
        this.down = down;
    }
    public void setId(int id) {
        this.id = id;
    }
    public void setUp(int up) {
        this.up = up;
    }
    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }
    public void setUsd_date(String usd_date) {
        this.usd_date = usd_date;
    }
    
}
