package com.live.fox.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A recharge price choice. userRmb is in cents.
 */
public class RecharegPrice implements MultiItemEntity {
    private long userRmb;
    private long goldCoin;

    public long getUserRmb() {
        return userRmb;
    }

    public long getGoldCoin() {
        return goldCoin;
    }

    /** Every price uses the price row (type 3 of MoneyAdapter). */
    @Override
    public int getItemType() {
        return 3;
    }
}
