/*
 * Holds the user's noble level, owner uid, expiry and group, plus three hide flags. The hide flags
 * are the only fields with setters, so one flag can be changed locally while the rest stays as
 * received.
 */
package com.live.fox.entity;

/**
 * The user's noble status. The hide flags are 1 when hidden; endTime is in milliseconds.
 */
public class Noble {
    private int levelId;
    private long vipUid;
    /**
     * Compare this with System.currentTimeMillis(), not with a seconds-based clock.
     */
    private long endTime;
    private String group;
    private int rankHide;
    private int chatHide;
    private int roomHide;

    public int getLevelId() {
        return levelId;
    }

    public long getVipUid() {
        return vipUid;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getGroup() {
        return group;
    }

    public int getRankHide() {
        return rankHide;
    }

    public void setRankHide(int rankHide) {
        this.rankHide = rankHide;
    }

    public int getChatHide() {
        return chatHide;
    }

    public void setChatHide(int chatHide) {
        this.chatHide = chatHide;
    }

    public int getRoomHide() {
        return roomHide;
    }

    public void setRoomHide(int roomHide) {
        this.roomHide = roomHide;
    }
}
