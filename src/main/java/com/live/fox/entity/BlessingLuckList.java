/*
 * Plain mutable record of one entry: avatar, nickname, award amount and time as strings, plus a
 * numeric uid. Unlike the neighbouring blessing classes, it does not implement Serializable.
 */
package com.live.fox.entity;

public class BlessingLuckList {
    /**
     * avatar : string
     * awardGold : string
     * createTime : string
     * nickname : string
     * uid : 0
     */

    private String avatar;
    private String awardGold;
    private String createTime;
    private String nickname;
    /**
     * A long, so it reads 0 when unset; in BlessingResultEntity the uid is a String.
     */
    private long uid;

    public String getAvatar() {
        return avatar;
    }

    public String getAwardGold() {
        return awardGold;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getNickname() {
        return nickname;
    }

    public long getUid() {
        return uid;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setAwardGold(String awardGold) {
        this.awardGold = awardGold;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }
}
