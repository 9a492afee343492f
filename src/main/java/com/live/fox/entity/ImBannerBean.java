/*
 * Holds the text for one banner entry: who, an avatar, an amount, a gift or lottery name, a type
 * code and an anchor nickname. All of it is moved through plain getters and setters with no
 * checks.
 */
package com.live.fox.entity;

public class ImBannerBean {

    /**
     * nickName
     * avatar
     * amount : 5000
     * gname :
     * lotteryName : wini
     * type : 0
     * anchorNickname : Anchor
     */

    private String nickName;
    private String avatar;
    /**
     * Stored as text, not a number, so the sample value 5000 arrives as a string and any
     * arithmetic needs parsing first.
     */
    private String amount;
    private String gname;
    private String lotteryName;
    /**
     * The only int field; the documented sample is 0. This class gives the codes no meaning.
     */
    private int type;
    private String anchorNickname;

    public String getAmount() {
        return amount;
    }

    public String getAnchorNickname() {
        return anchorNickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getGname() {
        return gname;
    }

    public String getLotteryName() {
        return lotteryName;
    }

    public String getNickName() {
        return nickName;
    }

    public int getType() {
        return type;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setAnchorNickname(String anchorNickname) {
        this.anchorNickname = anchorNickname;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setGname(String gname) {
        this.gname = gname;
    }

    public void setLotteryName(String lotteryName) {
        this.lotteryName = lotteryName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setType(int type) {
        this.type = type;
    }
}
