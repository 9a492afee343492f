package com.live.fox.entity;

/**
 * A recharge price choice. userRmb is in cents.
 */
public class RecharegPrice {
    private long userRmb;
    private long goldCoin;

    public long getUserRmb() {
        return userRmb;
    }

    public long getGoldCoin() {
        return goldCoin;
    }
}
