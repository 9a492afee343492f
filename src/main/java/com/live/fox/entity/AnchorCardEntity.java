/*
 * Holds one card's data: a completion flag, amounts, a gift's id, name, cover and resource URL,
 * contact fields, and the ids, names, avatar and signature of a user and an anchor. Every getter
 * and setter returns or stores its field without checks. Until they are set, numbers read 0, the
 * flag reads false and strings read null.
 */
package com.live.fox.entity;

public class AnchorCardEntity {
    /**
     * The field is named isComplete but its accessors are isComplete and setComplete. A mapper
     * that reads accessors sees the property as complete, while one that reads fields sees
     * isComplete.
     */
    private boolean isComplete;
    /**
     * Amounts are doubles, so a decimal such as 0.1 is held as the nearest binary fraction, not
     * exactly.
     */
    private double totalAmount;
    private double giftGoldCoin;
    private int contactGiftId;//礼物id
    private String gname;//礼物名称
    private double contactAmount;
    private String cover;
    private String resourceUrl;
    private String contactFlag;
    private String contactInfo;
    private int contactGainType;
    /**
     * uid and anchorUid are separate strings. Setting one never changes the other, so a caller
     * must fill both.
     */
    private String uid;//对应用户uid
    private String nickname;//用户昵称
    private String anchorUid;
    private String anchorAvatar;
    private String signature;//签名


    public String getAnchorAvatar() {
        return anchorAvatar;
    }

    public void setAnchorAvatar(String anchorAvatar) {
        this.anchorAvatar = anchorAvatar;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getAnchorUid() {
        return anchorUid;
    }

    public void setAnchorUid(String anchorUid) {
        this.anchorUid = anchorUid;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public boolean isComplete() {
        return isComplete;
    }

    /**
     * This setter writes the isComplete field, which isComplete() then returns.
     */
    public void setComplete( boolean complete) {
        isComplete = complete;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public double getGiftGoldCoin() {
        return giftGoldCoin;
    }

    public void setGiftGoldCoin(double giftGoldCoin) {
        this.giftGoldCoin = giftGoldCoin;
    }

    public int getContactGiftId() {
        return contactGiftId;
    }

    public void setContactGiftId(int contactGiftId) {
        this.contactGiftId = contactGiftId;
    }

    public String getGname() {
        return gname;
    }

    public void setGname(String gname) {
        this.gname = gname;
    }

    public double getContactAmount() {
        return contactAmount;
    }

    public void setContactAmount(double contactAmount) {
        this.contactAmount = contactAmount;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getResourceUrl() {
        return resourceUrl;
    }

    public void setResourceUrl(String resourceUrl) {
        this.resourceUrl = resourceUrl;
    }

    public String getContactFlag() {
        return contactFlag;
    }

    public void setContactFlag(String contactFlag) {
        this.contactFlag = contactFlag;
    }

    public String getContactInfo() {
        return contactInfo;
    }

    public void setContactInfo(String contactInfo) {
        this.contactInfo = contactInfo;
    }

    public int getContactGainType() {
        return contactGainType;
    }

    public void setContactGainType(int contactGainType) {
        this.contactGainType = contactGainType;
    }
}
