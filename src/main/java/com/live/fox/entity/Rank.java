/*
 * Holds one ranking row for either a user or an anchor, with profile fields, the ranked value and
 * room state. Only follow and recommedChoose have setters, so those two can change on the client
 * while every other field stays as the server sent it.
 */
package com.live.fox.entity;

/**
 * One row of a ranking. rankHidden 1 hides name and avatar; liveId is 0 when the anchor is not
 * live.
 */
public class Rank {
    private long uid;
    private long anchorId;
    /**
     * This is an int, so a caller checks it against 0 before opening a room.
     */
    private int liveId;
    private String nickname;
    private String avatar;
    private String signature;
    private int sex;
    private int userLevel;
    private int anchorLevel;
    private int vipLevel;
    /**
     * This is a long, so large ranking totals don't overflow an int.
     */
    private long rankValue;
    /**
     * This is an int flag, not a boolean, so compare it with 1 rather than testing it for truth.
     */
    private int rankHidden;
    private boolean anchor;
    private boolean follow;
    /**
     * This is a client-side mark changed through setRecommedChoose, kept beside follow, which is
     * also mutable.
     */
    private boolean recommedChoose;
    private int type;
    private double price;
    private boolean pking;
    private long rq;
    private int toy;

    public long getUid() {
        return uid;
    }

    public long getAnchorId() {
        return anchorId;
    }

    public int getLiveId() {
        return liveId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getSignature() {
        return signature;
    }

    public int getSex() {
        return sex;
    }

    public int getUserLevel() {
        return userLevel;
    }

    public int getAnchorLevel() {
        return anchorLevel;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    public long getRankValue() {
        return rankValue;
    }

    public int getRankHidden() {
        return rankHidden;
    }

    public boolean isAnchor() {
        return anchor;
    }

    public boolean isFollow() {
        return follow;
    }

    public void setFollow(boolean follow) {
        this.follow = follow;
    }

    public boolean isRecommedChoose() {
        return recommedChoose;
    }

    public void setRecommedChoose(boolean recommedChoose) {
        this.recommedChoose = recommedChoose;
    }

    public int getType() {
        return type;
    }

    public double getPrice() {
        return price;
    }

    public boolean isPking() {
        return pking;
    }

    public long getRq() {
        return rq;
    }

    public int getToy() {
        return toy;
    }
}
