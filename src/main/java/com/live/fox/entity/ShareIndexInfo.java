/*
 * Keeps five boxed Double amounts and one boxed Integer count, each with a plain getter and
 * setter.
 */
package com.live.fox.entity;

public class ShareIndexInfo {

    /**
     * Every field is boxed, so an unset one reads as null rather than 0. In that case a line such
     * as double total = getAllProfit() throws NullPointerException. Nothing here checks that
     * allProfit equals the sum of the other amounts.
     */
    private Double allProfit;
    private Double giftProfit;
    private Double lotteryProfit;
    private Double promotionGiftFee;
    private Double promotionLotteryFee;
    /**
     * An Integer rather than an int, so it also reads as null when unset.
     */
    private Integer shareCount;

    public Double getAllProfit() {
        return allProfit;
    }

    public Double getGiftProfit() {
        return giftProfit;
    }

    public Double getLotteryProfit() {
        return lotteryProfit;
    }

    public Double getPromotionGiftFee() {
        return promotionGiftFee;
    }

    public Double getPromotionLotteryFee() {
        return promotionLotteryFee;
    }

    public Integer getShareCount() {
        return shareCount;
    }

    public void setAllProfit(Double allProfit) {
        this.allProfit = allProfit;
    }

    public void setGiftProfit(Double giftProfit) {
        this.giftProfit = giftProfit;
    }

    public void setLotteryProfit(Double lotteryProfit) {
        this.lotteryProfit = lotteryProfit;
    }

    public void setPromotionGiftFee(Double promotionGiftFee) {
        this.promotionGiftFee = promotionGiftFee;
    }

    public void setPromotionLotteryFee(Double promotionLotteryFee) {
        this.promotionLotteryFee = promotionLotteryFee;
    }

    public void setShareCount(Integer shareCount) {
        this.shareCount = shareCount;
    }
}
