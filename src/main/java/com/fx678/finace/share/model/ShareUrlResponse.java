/*
 * The parsed reply of the share-link request. ShareUploader treats code "0" as success and uses
 * shareUrl; otherwise it falls back to the image path.
 */
package com.fx678.finace.share.model;

/**
 * 分享地址接口的返回.
 */
public class ShareUrlResponse {

    private String code;
    private String msg;
    private String shareUrl;

    public void setCode(String code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getCode() {
        return code;
    }

    public String getShareUrl() {
        return shareUrl;
    }
}
