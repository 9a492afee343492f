/*
 * Holds one withdraw or exchange record, read only. amount is a double, while every coin field and
 * both timestamps are longs.
 */
package com.live.fox.entity;

/**
 * A withdraw or exchange record of share income.
 */
public class WithdrawForShare {
    private double amount;
    private long goldCoin;
    private long anchorCoin;
    /**
     * This sits beside goldCoin and anchorCoin, but this class never computes it from them.
     */
    private long resultCoin;
    private long createTime;
    private long updateTime;

    public double getAmount() {
        return amount;
    }

    public long getGoldCoin() {
        return goldCoin;
    }

    public long getAnchorCoin() {
        return anchorCoin;
    }

    public long getResultCoin() {
        return resultCoin;
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }
}
