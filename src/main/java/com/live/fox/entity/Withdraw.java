/*
 * Holds one withdrawal record as plain fields with getters and setters: an anchor coin amount and
 * name, a card number, a cash amount, a creation time and a status code; no method checks or
 * converts any value.
 */
package com.live.fox.entity;

public class Withdraw {

    double anchorCoin;
    String anchorName;
    String cardNo;
    double cash;
    long gmtCreate;
    public double getAnchorCoin() {
        return anchorCoin;
    }

    public String getAnchorName() {
        return anchorName;
    }

    public String getCardNo() {
        return cardNo;
    }

    public double getCash() {
        return cash;
    }

    public long getGmtCreate() {
        return gmtCreate;
    }

    public int getStatus() {
        return status;
    }

    public void setAnchorCoin(double anchorCoin) {
        this.anchorCoin = anchorCoin;
    }

    public void setAnchorName(String anchorName) {
        this.anchorName = anchorName;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setCash(double cash) {
        this.cash = cash;
    }

    public void setGmtCreate(long gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Declared after the accessors but, like the other fields, package-private and 0 until
     * setStatus runs.
     */
    int status;






}
