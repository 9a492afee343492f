/*
 * Wraps one nested bean that holds an int countdown value and a list of type strings; the outer
 * getter returns null until the setter has supplied that bean.
 */
package com.live.fox.entity;

import java.util.List;

public class LotteryCountdownEntity {
    private OneMinuteLotteryGameInfoBean oneMinuteLotteryGameInfo;

    public OneMinuteLotteryGameInfoBean getOneMinuteLotteryGameInfo() {
        return oneMinuteLotteryGameInfo;
    }

    public void setOneMinuteLotteryGameInfo(OneMinuteLotteryGameInfoBean oneMinuteLotteryGameInfo) {
        this.oneMinuteLotteryGameInfo = oneMinuteLotteryGameInfo;
    }

    public static class OneMinuteLotteryGameInfoBean {

        /**
         * Kept as set; nothing here counts it down, so it changes only through setCurDownTimeS.
         */
        private int curDownTimeS;
        /**
         * Null until set, and stored by reference without a copy.
         */
        private List<String> lotteryType;

        public int getCurDownTimeS() {
            return curDownTimeS;
        }

        public List<String> getLotteryType() {
            return lotteryType;
        }

        public void setCurDownTimeS(int curDownTimeS) {
            this.curDownTimeS = curDownTimeS;
        }

        public void setLotteryType(List<String> lotteryType) {
            this.lotteryType = lotteryType;
        }
    }
}
