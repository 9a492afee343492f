/*
 * Holds one page of transactions together with the income and expense totals, read only through
 * getters. Each row gives a name, an amount, a direction flag and a creation time.
 */
package com.live.fox.entity;

import java.util.List;

/**
 * One page of the user's transactions with income and expense totals.
 */
public class TransactionEntity {
    private List<CenterUserAssetsPlusVOSDTO> centerUserAssetsPlusVOS;
    private double totalIncome;
    private double totalExpenditure;

    public List<CenterUserAssetsPlusVOSDTO> getCenterUserAssetsPlusVOS() {
        return centerUserAssetsPlusVOS;
    }

    public double getTotalIncome() {
        return totalIncome;
    }

    public double getTotalExpenditure() {
        return totalExpenditure;
    }

    /**
     * One transaction; isIncrease 0 means income.
     */
    public static class CenterUserAssetsPlusVOSDTO {
        private String name;
        private double goldCoin;
        /**
         * Despite the name, 0 here means income. Choose the sign you show from this flag, not from
         * goldCoin.
         */
        private int isIncrease;
        private long gmtCreate;

        public String getName() {
            return name;
        }

        public double getGoldCoin() {
            return goldCoin;
        }

        public int getIsIncrease() {
            return isIncrease;
        }

        public long getGmtCreate() {
            return gmtCreate;
        }
    }
}
