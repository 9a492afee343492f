package com.live.fox.entity;

/**
 * A short video item: video data, author and whether the user likes it (1).
 */
public class VideoBean {
    private VideoDataBean videoInfoDataVO;
    private VideoUserBean videoUserDataVO;
    private int isLike;

    public VideoDataBean getVideoInfoDataVO() {
        return videoInfoDataVO;
    }

    public VideoUserBean getVideoUserDataVO() {
        return videoUserDataVO;
    }

    public int getIsLike() {
        return isLike;
    }

    public void setIsLike(int isLike) {
        this.isLike = isLike;
    }
}
