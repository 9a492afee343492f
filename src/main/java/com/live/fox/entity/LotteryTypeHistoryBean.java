/*
 * Holds the user's lottery history as one row per lottery plus overall totals, all read only
 * through getters. The totals and the per-row amounts use mixed types, so callers format each one
 * differently.
 */
package com.live.fox.entity;

import java.util.List;

/**
 * The user's lottery history grouped by lottery, with totals.
 */
public class LotteryTypeHistoryBean {
    private List<ResultListBean> resultList;
    /**
     * Total bet is a String while total profit is a double, so it has to be parsed before any
     * arithmetic.
     */
    private String totalBet;
    private double totalProfit;

    public List<ResultListBean> getResultList() {
        return resultList;
    }

    public String getTotalBet() {
        return totalBet;
    }

    public double getTotalProfit() {
        return totalProfit;
    }

    /**
     * Totals of one lottery.
     */
    public static class ResultListBean {
        private String lotteryName;
        private String nickName;
        private String lotteryIcon;
        private int lotteryCount;
        private double betAmountAll;
        /**
         * Profit here is a long while the bet sum beside it is a double, so a row holds no
         * fractional profit.
         */
        private long profitAmountAll;

        public String getLotteryName() {
            return lotteryName;
        }

        public String getNickName() {
            return nickName;
        }

        public String getLotteryIcon() {
            return lotteryIcon;
        }

        public int getLotteryCount() {
            return lotteryCount;
        }

        public double getBetAmountAll() {
            return betAmountAll;
        }

        public long getProfitAmountAll() {
            return profitAmountAll;
        }
    }
}
