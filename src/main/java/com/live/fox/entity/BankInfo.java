/*
 * Read-only record of one bound card. It exposes the number, holder, mobile and branch location
 * through getters only, and nothing here masks or checks them.
 */
package com.live.fox.entity;

/**
 * A bound bank card (or USDT address) of the user. bankCount is the number of cards bound.
 */
public class BankInfo {
    private long cardId;
    /**
     * Kept as a String, so leading zeros and numbers too long for a long survive as given.
     */
    private String cardNo;
    private String bankName;
    private String trueName;
    private String mobile;
    private String logs;
    /**
     * Province, city and branch are separate strings, and any that was never given reads null.
     */
    private String bankProvince;
    private String bankCity;
    private String bankSub;
    private int bankCount;
    private int ishaveCashPwd;

    public long getCardId() {
        return cardId;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getBankName() {
        return bankName;
    }

    public String getTrueName() {
        return trueName;
    }

    public String getMobile() {
        return mobile;
    }

    public String getLogs() {
        return logs;
    }

    public String getBankProvince() {
        return bankProvince;
    }

    public String getBankCity() {
        return bankCity;
    }

    public String getBankSub() {
        return bankSub;
    }

    public int getBankCount() {
        return bankCount;
    }

    public int getIshaveCashPwd() {
        return ishaveCashPwd;
    }
}
