/*
 * Bean for one price alert whose five fields, id included, are plain strings with a getter and a
 * setter each. Nothing parses or checks them, so time and alerttype keep whatever format the
 * caller stored.
 */
package com.fx678.finace.data;

/**
 * 一条价格提醒消息.
 */
public class AlertMsg {

    /**
     * Kept as text even though it is an id, so compare it with equals.
     */
    private String _id;
    private String title;
    private String msg;
    private String time;
    private String alerttype;

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getAlerttype() {
        return alerttype;
    }

    public void setAlerttype(String alerttype) {
        this.alerttype = alerttype;
    }
}
