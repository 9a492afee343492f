/*
 * Holds a user's profile, levels, coin balances, badges and account flags. The class is
 * Serializable so the whole object can be cached or passed as one value. Setters exist for uid,
 * nickname, avatar, sex, user level, both coin balances, autoUpBalance and giftSound. Every other
 * private field has only a getter and keeps the value it was filled with. chatHide is the one
 * public field and can be written directly.
 */
package com.live.fox.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A user profile as sent by the server and cached locally. Coins are doubles; badgeList holds
 * badge ids (6 to 10 are the noble badges). chatHide is read directly as a field.
 */
public class User implements Serializable {
    private long uid;
    private String nickname;
    private String avatar;
    private int sex;
    private int userLevel;
    private long userExp;
    private int anchorLevel;
    private long anchorExp;
    /**
     * Both coin balances are doubles with setters, so a new balance can be written into the cached
     * copy directly.
     */
    private double goldCoin;
    private double anchorCoin;
    /**
     * The declared type is a concrete ArrayList, which is Serializable. The field stays null when
     * no badges were set, so check it before iterating.
     */
    private ArrayList<Integer> badgeList;
    /**
     * This is a String here, while Noble.endTime is a millisecond long, so convert one before
     * comparing the two.
     */
    private String endTime;
    private int follows;
    private int fans;
    private boolean familyManager;
    private String imToken;
    private String phone;
    private int carId;
    private int carType;
    /**
     * This is a String here, while Noble keeps roomHide as an int, so compare it as text.
     */
    private String roomHide;
    private int bimgs;
    private String resourceUrl;
    /**
     * This is an int flag with a setter, so a toggle can update the cached profile without a
     * refetch.
     */
    private int autoUpBalance;
    private boolean vip;
    private int vipLevelId;
    private boolean giftSound;

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getUserLevel() {
        return userLevel;
    }

    public void setUserLevel(int userLevel) {
        this.userLevel = userLevel;
    }

    public long getUserExp() {
        return userExp;
    }

    public int getAnchorLevel() {
        return anchorLevel;
    }

    public long getAnchorExp() {
        return anchorExp;
    }

    public double getGoldCoin() {
        return goldCoin;
    }

    public void setGoldCoin(double goldCoin) {
        this.goldCoin = goldCoin;
    }

    public double getAnchorCoin() {
        return anchorCoin;
    }

    public void setAnchorCoin(double anchorCoin) {
        this.anchorCoin = anchorCoin;
    }

    public ArrayList<Integer> getBadgeList() {
        return badgeList;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getFollows() {
        return follows;
    }

    public int getFans() {
        return fans;
    }

    public boolean isFamilyManager() {
        return familyManager;
    }

    public String getImToken() {
        return imToken;
    }

    public String getPhone() {
        return phone;
    }

    public int getCarId() {
        return carId;
    }

    public int getCarType() {
        return carType;
    }

    public String getRoomHide() {
        return roomHide;
    }

    public int getBimgs() {
        return bimgs;
    }

    public String getResourceUrl() {
        return resourceUrl;
    }

    public int getAutoUpBalance() {
        return autoUpBalance;
    }

    public void setAutoUpBalance(int autoUpBalance) {
        this.autoUpBalance = autoUpBalance;
    }

    public boolean isVip() {
        return vip;
    }

    public int getVipLevelId() {
        return vipLevelId;
    }

    public boolean isGiftSound() {
        return giftSound;
    }

    public void setGiftSound(boolean giftSound) {
        this.giftSound = giftSound;
    }

    /**
     * It is public and has no accessors, unlike every other field. Like roomHide, it is a String,
     * so read and compare it as text.
     */
    public String chatHide;
}
