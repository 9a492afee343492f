/*
 * Serializable mutable bean holding one state of the blessing feature: configuration strings,
 * three boolean flags and a nested GiftLuckBagDetailVOBean for the current detail. Every value
 * except the booleans and the nested object is a String, so counts and amounts arrive unparsed.
 * The outer object and the nested bean each keep their own giftLuckBagConfigId, and no method
 * copies one into the other or checks that they match. The nested bean is also Serializable, which
 * Java serialization of the outer object requires whenever giftLuckBagDetailVO is non-null.
 */
package com.live.fox.entity;

import java.io.Serializable;

public class BlessingRecordEntity implements Serializable{
    private String agreement;
    private String averageNumberGold;
    private String countDown;
    private String joinCase;
    private String joinType;
    private String numberNum;
    private String peopleNum;
    private String totalAnchorGold;
    /**
     * Booleans default to false, so on an object whose flags were never set, isCurFull,
     * isCurIsHasLuckBag and isShowFlag all return false.
     */
    private boolean curFull;
    private boolean curIsHasLuckBag;
    /**
     * Separate from GiftLuckBagDetailVOBean.giftLuckBagConfigId; setting one leaves the other
     * unchanged.
     */
    private String giftLuckBagConfigId;
    /**
     * Null until set, so callers must check it before reading nested values; calling a getter
     * through a null reference throws NullPointerException.
     */
    private GiftLuckBagDetailVOBean giftLuckBagDetailVO;
    private boolean showFlag;

    public String getAgreement() {
        return agreement;
    }

    public String getAverageNumberGold() {
        return averageNumberGold;
    }

    public String getCountDown() {
        return countDown;
    }

    public String getGiftLuckBagConfigId() {
        return giftLuckBagConfigId;
    }

    public GiftLuckBagDetailVOBean getGiftLuckBagDetailVO() {
        return giftLuckBagDetailVO;
    }

    public String getJoinCase() {
        return joinCase;
    }

    public String getJoinType() {
        return joinType;
    }

    public String getNumberNum() {
        return numberNum;
    }

    public String getPeopleNum() {
        return peopleNum;
    }

    public String getTotalAnchorGold() {
        return totalAnchorGold;
    }

    public boolean isCurFull() {
        return curFull;
    }

    public boolean isCurIsHasLuckBag() {
        return curIsHasLuckBag;
    }

    public boolean isShowFlag() {
        return showFlag;
    }

    public void setAgreement(String agreement) {
        this.agreement = agreement;
    }

    public void setAverageNumberGold(String averageNumberGold) {
        this.averageNumberGold = averageNumberGold;
    }

    public void setCountDown(String countDown) {
        this.countDown = countDown;
    }

    public void setCurFull(boolean curFull) {
        this.curFull = curFull;
    }

    public void setCurIsHasLuckBag(boolean curIsHasLuckBag) {
        this.curIsHasLuckBag = curIsHasLuckBag;
    }

    public void setGiftLuckBagConfigId(String giftLuckBagConfigId) {
        this.giftLuckBagConfigId = giftLuckBagConfigId;
    }

    public void setGiftLuckBagDetailVO(GiftLuckBagDetailVOBean giftLuckBagDetailVO) {
        this.giftLuckBagDetailVO = giftLuckBagDetailVO;
    }

    public void setJoinCase(String joinCase) {
        this.joinCase = joinCase;
    }

    public void setJoinType(String joinType) {
        this.joinType = joinType;
    }

    public void setNumberNum(String numberNum) {
        this.numberNum = numberNum;
    }

    public void setPeopleNum(String peopleNum) {
        this.peopleNum = peopleNum;
    }

    public void setShowFlag(boolean showFlag) {
        this.showFlag = showFlag;
    }

    public void setTotalAnchorGold(String totalAnchorGold) {
        this.totalAnchorGold = totalAnchorGold;
    }

    public static class GiftLuckBagDetailVOBean implements Serializable{
        /**
         * startTime, endTime and betweenTime are strings with no format enforced, so comparing or
         * measuring them needs parsing by the reader.
         */
        private String betweenTime;
        private String endTime;
        private boolean flagJoin;
        private String giftLuckBagConfigId;
        private String giftLuckBagDetailId;

        /**
         * Sits before the joinNum field it assigns; Java allows this because the order of members
         * inside a class does not limit what methods can access.
         */
        public void setJoinNum(String joinNum) {
            this.joinNum = joinNum;
        }

        private String joinNum;
        private String startTime;

        public String getBetweenTime() {
            return betweenTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getGiftLuckBagConfigId() {
            return giftLuckBagConfigId;
        }

        public String getGiftLuckBagDetailId() {
            return giftLuckBagDetailId;
        }

        public String getJoinNum() {
            return joinNum;
        }

        public String getStartTime() {
            return startTime;
        }

        public boolean isFlagJoin() {
            return flagJoin;
        }

        public void setBetweenTime(String betweenTime) {
            this.betweenTime = betweenTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setFlagJoin(boolean flagJoin) {
            this.flagJoin = flagJoin;
        }

        public void setGiftLuckBagConfigId(String giftLuckBagConfigId) {
            this.giftLuckBagConfigId = giftLuckBagConfigId;
        }

        public void setGiftLuckBagDetailId(String giftLuckBagDetailId) {
            this.giftLuckBagDetailId = giftLuckBagDetailId;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }
    }
}
