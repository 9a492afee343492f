/*
 * Holds one user entry in a follow list: id, avatar, nickname, sex, signature and level, plus
 * flags for following, fan status and a check state, and a liveId. Every field has a plain getter
 * and setter with no checks. toString prints every field in declaration order and quotes the three
 * string fields.
 */
package com.live.fox.entity;

public class Follow {
    private long uid;
    private String avatar;
    private boolean isFollow;
    private boolean isFans;
    private String nickname;
    private int sex;
    private String signature;
    private int userLevel;
    /**
     * isCheck has no tie to isFollow or isFans; setCheck changes only this flag.
     */
    private boolean isCheck;

    /**
     * Declared int, unlike the long uid, so values beyond the int range cannot be stored here.
     */
    private int liveId;

    public String getAvatar() {
        return avatar;
    }

    public int getLiveId() {
        return liveId;
    }

    public String getNickname() {
        return nickname;
    }

    public int getSex() {
        return sex;
    }

    public String getSignature() {
        return signature;
    }

    public long getUid() {
        return uid;
    }

    public int getUserLevel() {
        return userLevel;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public boolean isFans() {
        return isFans;
    }

    public boolean isFollow() {
        return isFollow;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public void setFans(boolean fans) {
        isFans = fans;
    }

    public void setFollow(boolean follow) {
        isFollow = follow;
    }

    public void setLiveId(int liveId) {
        this.liveId = liveId;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public void setUserLevel(int userLevel) {
        this.userLevel = userLevel;
    }

    /**
     * Null strings print as the word null inside the quotes, for example nickname='null'.
     */
    @Override
    public String toString() {
        return "Follow{" +
                "uid=" + uid +
                ", avatar='" + avatar + '\'' +
                ", isFollow=" + isFollow +
                ", isFans=" + isFans +
                ", nickname='" + nickname + '\'' +
                ", sex=" + sex +
                ", signature='" + signature + '\'' +
                ", userLevel=" + userLevel +
                ", isCheck=" + isCheck +
                ", liveId=" + liveId +
                '}';
    }
}
