/*
 * Single Gson target for every reply. code and msg carry status, usd holds a day's tally and
 * comments a comment list. Gson leaves any field null when its key is absent from the JSON.
 */
package com.fx678.finace.m2002.data;

import java.util.List;

public class ApiResponse<T> {

    int code;
    
    String msg;
    
    public USDToday usd;
    
    public List<USDComment> comments;
    
    public int getCode() {
        return code;
    }

    public List<USDComment> getComments() {
        return comments;
    }

    public String getMsg() {
        return msg;
    }

    public USDToday getUsd() {
        return usd;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setComments(List<USDComment> comments) {
        this.comments = comments;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setUsd(USDToday usd) {
        this.usd = usd;
    }

    
    
}
