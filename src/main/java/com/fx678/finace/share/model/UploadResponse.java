/*
 * The parsed reply of the file upload. ShareUploader goes on only when code equals "0", and then
 * passes filePath to the share request. Because the comparison is written as "0".equals(code), a
 * null code also counts as failure.
 */
package com.fx678.finace.share.model;

/**
 * 上传文件接口的返回.
 */
public class UploadResponse {

    private String code;
    private String msg;
    private String fileName;
    private String filePath;

    public void setCode(String code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getCode() {
        return code;
    }

    public String getFilePath() {
        return filePath;
    }
}
