/*
 * Models an asset record listing as three parts: per-date header items
 * (CenterUserAssetsPlusDateVOsBean), record rows (CenterUserAssetsPlusVOSBean) and a list of
 * month-day strings. Both item types implement PullStickyItem and report a fixed item type, 0 for
 * a header and 1 for a row, so a single list holding both can tell them apart. Rows can be copied
 * field by field through a copy constructor, and each header can carry a nested summary of string
 * totals. Every class here is serializable and holds no logic beyond accessors.
 */
package com.live.fox.entity;

import java.io.Serializable;
import java.util.List;

public class RecordEntity implements Serializable {
    /**
     * Null until set; this getter and the next two return the held list itself, not a copy.
     */
    private List<CenterUserAssetsPlusDateVOsBean> centerUserAssetsPlusDateVOs;
    private List<CenterUserAssetsPlusVOSBean> centerUserAssetsPlusVOS;
    private List<String> groupMonthDay;

    public List<CenterUserAssetsPlusDateVOsBean> getCenterUserAssetsPlusDateVOs() {
        return centerUserAssetsPlusDateVOs;
    }

    public List<CenterUserAssetsPlusVOSBean> getCenterUserAssetsPlusVOS() {
        return centerUserAssetsPlusVOS;
    }

    public List<String> getGroupMonthDay() {
        return groupMonthDay;
    }

    public void setCenterUserAssetsPlusDateVOs(List<CenterUserAssetsPlusDateVOsBean> centerUserAssetsPlusDateVOs) {
        this.centerUserAssetsPlusDateVOs = centerUserAssetsPlusDateVOs;
    }

    public void setCenterUserAssetsPlusVOS(List<CenterUserAssetsPlusVOSBean> centerUserAssetsPlusVOS) {
        this.centerUserAssetsPlusVOS = centerUserAssetsPlusVOS;
    }

    public void setGroupMonthDay(List<String> groupMonthDay) {
        this.groupMonthDay = groupMonthDay;
    }

    /**
     * Declares only constructors with arguments, so Java gives it no no-arg constructor; every
     * instance is made through the copy constructor or the full fifteen-argument one.
     */
    public static class CenterUserAssetsPlusVOSBean implements Serializable, PullStickyItem {

        private String betAmount;
        private String dateLabel;//为空时 monthDay才有值
        private String gameName;
        private String gmtAllCreate;
        private String gmtCreate;
        /**
         * The only numeric amount in the row; betAmount and profitAmount are kept as text and need
         * parsing before arithmetic.
         */
        private double goldCoin;
        private String icon;
        private String monthDay;
        private String name;
        private String profitAmount;
        private String status;
        private String trn;
        private String typeName;//1: 下注  2：派彩  3、游戏取款  4：游戏存款  5、获得奖励额度 6:主播提现 7：转盘抽奖 8:送礼
        /**
         * Held as a long here, while ReceiveGiftBean keeps uid as a String.
         */
        private long uid;
        private String yearMonthDay;//为空则应该显示dateLabel

        /**
         * Copies all fifteen fields from o; since each is a String or a primitive, the copy shares
         * no mutable state with o. A null o leaves every field at its default (null, 0.0 or 0). A
         * field added to the class must be added here too or copies will drop it.
         */
        public CenterUserAssetsPlusVOSBean(CenterUserAssetsPlusVOSBean o){
            if(o == null){return;}
            betAmount = o.betAmount;
            gameName = o.gameName;
            gmtAllCreate = o.gmtAllCreate;
            gmtCreate = o.gmtCreate;
            goldCoin = o.goldCoin;
            icon = o.icon;
            monthDay = o.monthDay;
            name = o.name;
            profitAmount = o.profitAmount;
            status = o.status;
            trn = o.trn;
            uid = o.uid;
            yearMonthDay = o.yearMonthDay;
            dateLabel = o.dateLabel;
            typeName=o.typeName;
        }

        /**
         * Arguments are positional and thirteen of them are Strings, with dateLabel and typeName
         * last rather than in field order; swapping two String arguments compiles without error
         * and silently mixes fields.
         */
        public CenterUserAssetsPlusVOSBean(String betAmount,  String gameName, String gmtAllCreate, String gmtCreate, double goldCoin, String icon, String monthDay, String name, String profitAmount, String status, String trn, long uid, String yearMonthDay, String dateLabel, String typeName) {
            this.betAmount = betAmount;
            this.gameName = gameName;
            this.gmtAllCreate = gmtAllCreate;
            this.gmtCreate = gmtCreate;
            this.goldCoin = goldCoin;
            this.icon = icon;
            this.monthDay = monthDay;
            this.name = name;
            this.profitAmount = profitAmount;
            this.status = status;
            this.trn = trn;
            this.uid = uid;
            this.yearMonthDay = yearMonthDay;
            this.dateLabel = dateLabel;
            this.typeName=typeName;
        }

        public String getBetAmount() {
            return betAmount;
        }
        public String getDateLabel() {
            return dateLabel;
        }

        public String getGameName() {
            return gameName;
        }

        public String getGmtAllCreate() {
            return gmtAllCreate;
        }

        public String getGmtCreate() {
            return gmtCreate;
        }

        public double getGoldCoin() {
            return goldCoin;
        }

        public String getIcon() {
            return icon;
        }

        /**
         * Always 1 for a row, whatever its content; the header bean returns 0, which is how a
         * mixed PullStickyItem list tells rows from headers.
         */
        @Override
        public int getItemType() {
            return 1;
        }

        public String getMonthDay() {
            return monthDay;
        }

        public String getName() {
            return name;
        }

        public String getProfitAmount() {
            return profitAmount;
        }

        public String getStatus() {
            return status;
        }

        public String getTrn() {
            return trn;
        }

        public String getTypeName() {
            return typeName;
        }

        public long getUid() {
            return uid;
        }

        public String getYearMonthDay() {
            return yearMonthDay;
        }

        public void setBetAmount(String betAmount) {
            this.betAmount = betAmount;
        }

        public void setDateLabel(String dateLabel) {
            this.dateLabel = dateLabel;
        }

        public void setGameName(String gameName) {
            this.gameName = gameName;
        }

        public void setGmtAllCreate(String gmtAllCreate) {
            this.gmtAllCreate = gmtAllCreate;
        }

        public void setGmtCreate(String gmtCreate) {
            this.gmtCreate = gmtCreate;
        }

        public void setGoldCoin(double goldCoin) {
            this.goldCoin = goldCoin;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setMonthDay(String monthDay) {
            this.monthDay = monthDay;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setProfitAmount(String profitAmount) {
            this.profitAmount = profitAmount;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setTrn(String trn) {
            this.trn = trn;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public void setUid(long uid) {
            this.uid = uid;
        }

        public void setYearMonthDay(String yearMonthDay) {
            this.yearMonthDay = yearMonthDay;
        }
    }

    /**
     * Header item for one date; it has only the implicit no-arg constructor, so both fields start
     * null until the setters run.
     */
    public static class CenterUserAssetsPlusDateVOsBean implements Serializable, PullStickyItem {

        private CenterUserAssetsPlusCountVOBean centerUserAssetsPlusCountVO;
        private String dateLabel;

        public CenterUserAssetsPlusCountVOBean getCenterUserAssetsPlusCountVO() {
            return centerUserAssetsPlusCountVO;
        }

        public String getDateLabel() {
            return dateLabel;
        }

        /**
         * Always 0 for a header, as opposed to 1 for a row.
         */
        @Override
        public int getItemType() {
            return 0;
        }

        public void setCenterUserAssetsPlusCountVO(CenterUserAssetsPlusCountVOBean centerUserAssetsPlusCountVO) {
            this.centerUserAssetsPlusCountVO = centerUserAssetsPlusCountVO;
        }

        public void setDateLabel(String dateLabel) {
            this.dateLabel = dateLabel;
        }

        /**
         * Summary values for one date, all kept as Strings, so any sum or comparison first needs
         * parsing; it is Serializable because the enclosing header bean holds it in a field.
         */
        public static class CenterUserAssetsPlusCountVOBean implements Serializable {

            private String betMoney;
            private String totalNum;
            private String winLose;

            public String getBetMoney() {
                return betMoney;
            }

            public String getTotalNum() {
                return totalNum;
            }

            public String getWinLose() {
                return winLose;
            }

            public void setBetMoney(String betMoney) {
                this.betMoney = betMoney;
            }

            public void setTotalNum(String totalNum) {
                this.totalNum = totalNum;
            }

            public void setWinLose(String winLose) {
                this.winLose = winLose;
            }
        }
    }
}
