package com.live.fox.entity;

/**
 * The author part of a short video item.
 */
public class VideoUserBean {
    private long uid;
    private String authorName;
    private String avatar;

    public long getUid() {
        return uid;
    }

    public String getAuthorName() {
        return authorName;
    }

    public String getAvatar() {
        return avatar;
    }
}
