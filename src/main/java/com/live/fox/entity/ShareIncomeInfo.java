/*
 * Holds one record of seven fields with plain getters and setters and no logic.
 */
package com.live.fox.entity;

public class ShareIncomeInfo {

    private String avatar;
    /**
     * A boxed Long, unlike the int id and uid, so it can be null. Assigning getChildUid() to a
     * long while it is unset throws NullPointerException through auto-unboxing.
     */
    private Long childUid;
    /**
     * giftIncome and lotteryIncome are Strings, so sums or comparisons need parsing by the caller,
     * and unset values are null.
     */
    private String giftIncome;
    private int id;
    private String lotteryIncome;
    private String nickname;
    private int uid;

    public String getAvatar() {
        return avatar;
    }

    public Long getChildUid() {
        return childUid;
    }

    public String getGiftIncome() {
        return giftIncome;
    }

    public int getId() {
        return id;
    }

    public String getLotteryIncome() {
        return lotteryIncome;
    }

    public String getNickname() {
        return nickname;
    }

    public int getUid() {
        return uid;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setChildUid(Long childUid) {
        this.childUid = childUid;
    }

    public void setGiftIncome(String giftIncome) {
        this.giftIncome = giftIncome;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLotteryIncome(String lotteryIncome) {
        this.lotteryIncome = lotteryIncome;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }
}
