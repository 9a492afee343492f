package com.live.fox.entity;

/**
 * An image picked for feedback: local path ("1" marks the add button) and uploaded url.
 */
public class UploadImgBean {
    private String path;
    private String url;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
