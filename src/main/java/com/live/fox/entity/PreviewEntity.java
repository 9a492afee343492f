package com.live.fox.entity;

/**
 * A live booking (preview) of an anchor; status 1 means the user has booked it.
 */
public class PreviewEntity {
    private long id;
    private long uid;
    private String avatarAddress;
    private String url;
    private int status;

    public long getId() {
        return id;
    }

    public long getUid() {
        return uid;
    }

    public String getAvatarAddress() {
        return avatarAddress;
    }

    public String getUrl() {
        return url;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
