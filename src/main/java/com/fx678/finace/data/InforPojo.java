/*
 * Bean for one news list row holding title, time, image and link strings. img has only a setter,
 * so code holding this object cannot read it back; the other three fields have both a getter and a
 * setter.
 */
package com.fx678.finace.data;

/**
 * 资讯列表的一条.
 */
public class InforPojo {

    private String title_;
    private String time_;
    private String img;
    private String link_;

    public String getTitle_() {
        return title_;
    }

    public void setTitle_(String title_) {
        this.title_ = title_;
    }

    public String getTime_() {
        return time_;
    }

    public void setTime_(String time_) {
        this.time_ = time_;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getLink_() {
        return link_;
    }

    public void setLink_(String link_) {
        this.link_ = link_;
    }
}
