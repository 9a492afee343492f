/*
 * Holds one bet order and its line items as a mutable bean with a no-argument constructor, public
 * getters and setters, and no logic between them. The nested DetailsBean describes one line item,
 * and the outer object keeps those items in a list reached through getDetails and setDetails.
 * Nothing is validated or derived: each setter stores its argument as given and each getter
 * returns what was stored, so counts, amounts and statuses must be kept consistent by whoever
 * fills the object. Fields that are never set keep Java defaults, which is 0 for the int fields
 * and null for the rest.
 */
package com.live.fox.entity;

import java.util.List;

public class BetOrderEntity {
    private int betNum;
    /**
     * Typed as Object, so any value can be stored here, and readers must check its runtime type
     * before casting it; settleTime works the same way.
     */
    private Object cancelTime;
    private String createTime;
    private List<DetailsBean> details;
    private int isShow;
    /**
     * Stored apart from details: nothing here ties itemCount to details.size(), so calling a
     * setter on one does not update the other.
     */
    private int itemCount;
    /**
     * The money values maxWinAmount, settleAmount and stakeAmount are held as strings, so
     * arithmetic needs parsing first, for example new BigDecimal("12.50"); that constructor throws
     * if the field is still null.
     */
    private String maxWinAmount;
    private String modifyTime;
    private String orderNum;
    private int orderStatus;
    private int seriesType;
    private int seriesValue;
    private String settleAmount;
    private int settleResult;
    private Object settleTime;
    private String stakeAmount;

    public int getBetNum() {
        return betNum;
    }

    public Object getCancelTime() {
        return cancelTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    /**
     * Returns the stored list itself, not a copy, so adding to or removing from the result changes
     * this order; the result is null until setDetails is called.
     */
    public List<DetailsBean> getDetails() {
        return details;
    }

    public int getIsShow() {
        return isShow;
    }

    public int getItemCount() {
        return itemCount;
    }

    public String getMaxWinAmount() {
        return maxWinAmount;
    }

    public String getModifyTime() {
        return modifyTime;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public int getSeriesType() {
        return seriesType;
    }

    public int getSeriesValue() {
        return seriesValue;
    }

    public String getSettleAmount() {
        return settleAmount;
    }

    public int getSettleResult() {
        return settleResult;
    }

    public Object getSettleTime() {
        return settleTime;
    }

    public String getStakeAmount() {
        return stakeAmount;
    }

    public void setBetNum(int betNum) {
        this.betNum = betNum;
    }

    public void setCancelTime(Object cancelTime) {
        this.cancelTime = cancelTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show up
     * through getDetails.
     */
    public void setDetails(List<DetailsBean> details) {
        this.details = details;
    }

    public void setIsShow(int isShow) {
        this.isShow = isShow;
    }

    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }

    public void setMaxWinAmount(String maxWinAmount) {
        this.maxWinAmount = maxWinAmount;
    }

    public void setModifyTime(String modifyTime) {
        this.modifyTime = modifyTime;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setSeriesType(int seriesType) {
        this.seriesType = seriesType;
    }

    public void setSeriesValue(int seriesValue) {
        this.seriesValue = seriesValue;
    }

    public void setSettleAmount(String settleAmount) {
        this.settleAmount = settleAmount;
    }

    public void setSettleResult(int settleResult) {
        this.settleResult = settleResult;
    }

    public void setSettleTime(Object settleTime) {
        this.settleTime = settleTime;
    }

    public void setStakeAmount(String stakeAmount) {
        this.stakeAmount = stakeAmount;
    }

    /**
     * One line item of an order; its orderNum and settleResult are separate from the outer fields
     * of the same names, and no code here copies or compares them.
     */
    public static class DetailsBean {
        private String betOdds;
        private int isInplay;
        private String marketName;
        private String matchName;
        /**
         * betOdds and odds are two independent string fields, and neither setter touches the
         * other.
         */
        private String odds;
        private String optionName;
        private String orderNum;
        private int period;
        private int settleResult;
        private int settleStatus;
        private String tournamentName;

        public String getBetOdds() {
            return betOdds;
        }

        public int getIsInplay() {
            return isInplay;
        }

        public String getMarketName() {
            return marketName;
        }

        public String getMatchName() {
            return matchName;
        }

        public String getOdds() {
            return odds;
        }

        public String getOptionName() {
            return optionName;
        }

        public String getOrderNum() {
            return orderNum;
        }

        public int getPeriod() {
            return period;
        }

        public int getSettleResult() {
            return settleResult;
        }

        public int getSettleStatus() {
            return settleStatus;
        }

        public String getTournamentName() {
            return tournamentName;
        }

        public void setBetOdds(String betOdds) {
            this.betOdds = betOdds;
        }

        public void setIsInplay(int isInplay) {
            this.isInplay = isInplay;
        }

        public void setMarketName(String marketName) {
            this.marketName = marketName;
        }

        public void setMatchName(String matchName) {
            this.matchName = matchName;
        }

        public void setOdds(String odds) {
            this.odds = odds;
        }

        public void setOptionName(String optionName) {
            this.optionName = optionName;
        }

        public void setOrderNum(String orderNum) {
            this.orderNum = orderNum;
        }

        public void setPeriod(int period) {
            this.period = period;
        }

        public void setSettleResult(int settleResult) {
            this.settleResult = settleResult;
        }

        public void setSettleStatus(int settleStatus) {
            this.settleStatus = settleStatus;
        }

        public void setTournamentName(String tournamentName) {
            this.tournamentName = tournamentName;
        }
    }
}
