/*
 * Holds one gift choice as plain strings plus a selection flag, set and read through simple
 * getters and setters. Nothing is checked or converted, so goldCoin stays text and any number
 * parsing is left to the caller. toString prints every field, which helps when logging.
 */
package com.live.fox.entity;

public class GiftCrowdEntity {
    /**
     * gid
     * giftType
     * gname
     * goldCoin
     * gColver
     * check
     */

    String gid;
    String giftType;
    String gname;
    String goldCoin;
    String gColver;
    /**
     * The only non-String field; it starts as false and changes only through setCheck.
     */
    boolean check;

    public String getGid() {
        return gid;
    }

    public String getGiftType() {
        return giftType;
    }

    public String getGname() {
        return gname;
    }

    public String getGoldCoin() {
        return goldCoin;
    }

    public String getgColver() {
        return gColver;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public void setGiftType(String giftType) {
        this.giftType = giftType;
    }

    public void setGname(String gname) {
        this.gname = gname;
    }

    public void setGoldCoin(String goldCoin) {
        this.goldCoin = goldCoin;
    }

    public void setgColver(String gColver) {
        this.gColver = gColver;
    }

    @Override
    public String toString() {
        // Wraps each String field in quotes but not check, so a field that was never set prints as
        // 'null'.
        return "GiftCrowdEntity{" +
                "gid='" + gid + '\'' +
                ", giftType='" + giftType + '\'' +
                ", gname='" + gname + '\'' +
                ", goldCoin='" + goldCoin + '\'' +
                ", gColver='" + gColver + '\'' +
                ", check=" + check +
                '}';
    }
}
