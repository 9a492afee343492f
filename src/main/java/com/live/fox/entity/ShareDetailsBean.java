/*
 * Carries eight share statistics, each kept as a String with a matching getter and setter and no
 * conversion or checks. Any arithmetic on these values needs the caller to parse them first. A
 * field that was never set reads as null, so that parsing must handle both null and non-numeric
 * text.
 */
package com.live.fox.entity;

public class ShareDetailsBean {

    /**
     * Null until set. A value like "12" must go through Integer.parseInt or similar before use,
     * and that call throws NumberFormatException on non-numeric text.
     */
    private String downNum;
    private String flow;
    private String giftProfit;
    private String installNum;
    private String lotteryProfit;
    private String promotionGiftFee;
    private String promotionLotteryFee;
    private String registerNum;

    public String getDownNum() {
        return downNum;
    }

    public String getFlow() {
        return flow;
    }

    public String getGiftProfit() {
        return giftProfit;
    }

    public String getInstallNum() {
        return installNum;
    }

    public String getLotteryProfit() {
        return lotteryProfit;
    }

    public String getPromotionGiftFee() {
        return promotionGiftFee;
    }

    public String getPromotionLotteryFee() {
        return promotionLotteryFee;
    }

    public String getRegisterNum() {
        return registerNum;
    }

    public void setDownNum(String downNum) {
        this.downNum = downNum;
    }

    public void setFlow(String flow) {
        this.flow = flow;
    }

    public void setGiftProfit(String giftProfit) {
        this.giftProfit = giftProfit;
    }

    public void setInstallNum(String installNum) {
        this.installNum = installNum;
    }

    public void setLotteryProfit(String lotteryProfit) {
        this.lotteryProfit = lotteryProfit;
    }

    public void setPromotionGiftFee(String promotionGiftFee) {
        this.promotionGiftFee = promotionGiftFee;
    }

    public void setPromotionLotteryFee(String promotionLotteryFee) {
        this.promotionLotteryFee = promotionLotteryFee;
    }

    public void setRegisterNum(String registerNum) {
        this.registerNum = registerNum;
    }
}
