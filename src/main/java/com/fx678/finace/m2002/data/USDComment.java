/*
 * A read-only view of one comment: it has getters only, with id as an int and created_time kept as
 * the string received.
 */
package com.fx678.finace.m2002.data;

/**
 * 美指预测的一条评论; 字段名即json的键名, 由Gson按名填充.
 */
public class USDComment {
    int id;
    String content;
    String created_time;
    String user_name;
    public String getContent() {
        return content;
    }
    public String getCreated_time() {
        return created_time;
    }
    public int getId() {
        return id;
    }
    public String getUser_name() {
        return user_name;
    }
}
