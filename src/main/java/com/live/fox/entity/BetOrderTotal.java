/*
 * Mutable pair of a bet count and a bet amount; the amount is a double, unlike the string amounts
 * kept in BetOrderEntity.
 */
package com.live.fox.entity;

public class BetOrderTotal {
    private double betAmount;
    private int betNum;

    public double getBetAmount() {
        return betAmount;
    }

    public int getBetNum() {
        return betNum;
    }

    public void setBetAmount(double betAmount) {
        this.betAmount = betAmount;
    }

    public void setBetNum(int betNum) {
        this.betNum = betNum;
    }
}
