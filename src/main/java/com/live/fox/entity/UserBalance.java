package com.live.fox.entity;

/**
 * The user's balance. Coins come as strings; allBalance is the total over all games.
 */
public class UserBalance {
    private String goldCoin;
    private String giftCaijinCoin;
    private double allBalance;

    public String getGoldCoin() {
        return goldCoin;
    }

    public String getGiftCaijinCoin() {
        return giftCaijinCoin;
    }

    public double getAllBalance() {
        return allBalance;
    }
}
