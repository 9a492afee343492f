package com.live.fox.entity;

import java.io.Serializable;

/**
 * A feedback the user sent, with the service reply. status 1 means a reply not yet read, 2 read.
 * Times are millisecond strings; photoAlbum is a comma separated list of image urls.
 */
public class FeedBackRecordEntity implements Serializable {
    private int id;
    private String icon;
    private String name;
    private String content;
    private String businessOrderNum;
    private String photoAlbum;
    private String createTime;
    private int status;
    private String replyUser;
    private String replyContent;
    private String replyTime;

    public int getId() {
        return id;
    }

    public String getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }

    public String getBusinessOrderNum() {
        return businessOrderNum;
    }

    public String getPhotoAlbum() {
        return photoAlbum;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getReplyUser() {
        return replyUser;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public String getReplyTime() {
        return replyTime;
    }
}
