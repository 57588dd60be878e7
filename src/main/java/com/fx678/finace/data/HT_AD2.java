/*
 * Bean for one ad entry: key, url, type, title and image_url, each a string with its own getter
 * and setter and no checks.
 */
package com.fx678.finace.data;

/**
 * 一条广告.
 */
public class HT_AD2 {

    private String key;
    private String url;
    /**
     * Free text; nothing in this class gives its values a meaning or limits them.
     */
    private String type;
    private String title;
    private String image_url;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }
}
