/*
 * Plain holder of six values: two string identifiers, two int amounts, a string address and an int
 * time, each exposed through a getter and setter with no checks.
 */
package com.live.fox.entity.response;

public class BankRechargeVO {

    private String orderNo;
    private String uid;
    /**
     * amount and goldCoin are separate ints; nothing here converts one into the other.
     */
    private int amount;
    private int goldCoin;
    private String usdtAddress;
    /**
     * Stored as an int with no unit defined here, so it cannot exceed 2147483647.
     */
    private int time;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public int getGoldCoin() {
        return goldCoin;
    }

    public void setGoldCoin(int goldCoin) {
        this.goldCoin = goldCoin;
    }

    public String getUsdtAddress() {
        return usdtAddress;
    }

    public void setUsdtAddress(String usdtAddress) {
        this.usdtAddress = usdtAddress;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }
}
