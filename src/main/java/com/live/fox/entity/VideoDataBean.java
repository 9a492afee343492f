/*
 * Holds the video half of a short video item: ids, urls, title, counts and creation time. Only
 * likeNum is settable, so a like can be shown locally.
 */
package com.live.fox.entity;

/**
 * The video part of a short video item.
 */
public class VideoDataBean {
    private String videoId;
    private String videoUrl;
    private String coverPicUrl;
    private String title;
    private int likeNum;
    /**
     * shareNum is a String while likeNum is an int, so they can't be compared directly.
     */
    private String shareNum;
    private long createTime;

    public String getVideoId() {
        return videoId;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getCoverPicUrl() {
        return coverPicUrl;
    }

    public String getTitle() {
        return title;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public String getShareNum() {
        return shareNum;
    }

    public long getCreateTime() {
        return createTime;
    }
}
