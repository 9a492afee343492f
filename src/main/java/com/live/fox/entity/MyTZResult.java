/*
 * Describes one lottery bet from the bet history, read only through getters. The class is
 * Serializable, so a record and its nested PlayNumReq are written together. PlayNumReq must stay
 * Serializable as well, or serializing a record throws NotSerializableException.
 */
package com.live.fox.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A lottery bet record. awardStatus 0 is not drawn, 1 won, else lost; payMethd 0 or 1 is
 * the payment way; resultList holds the draw numbers; times are in milliseconds.
 */
public class MyTZResult implements Serializable {
    private String lotteryId;
    private String lotteryName;
    private String icon;
    private String nickName;
    private String expect;
    private double betAmount;
    private int times;
    private long createTime;
    /**
     * This is a boxed Long, unlike createTime, so it is null when absent, and unboxing it without
     * a check throws a NullPointerException.
     */
    private Long updateTime;
    private int awardStatus;
    private int payMethd;
    private double realProfitAmount;
    private PlayNumReq playNumReq;
    /**
     * These are Strings, whereas MyTouzuBean keeps the same draw numbers as Integers, so the two
     * record types can't be swapped for each other.
     */
    private List<String> resultList;

    public String getLotteryId() {
        return lotteryId;
    }

    public String getLotteryName() {
        return lotteryName;
    }

    public String getIcon() {
        return icon;
    }

    public String getNickName() {
        return nickName;
    }

    public String getExpect() {
        return expect;
    }

    public double getBetAmount() {
        return betAmount;
    }

    public int getTimes() {
        return times;
    }

    public long getCreateTime() {
        return createTime;
    }

    public Long getUpdateTime() {
        return updateTime;
    }

    public int getAwardStatus() {
        return awardStatus;
    }

    public int getPayMethd() {
        return payMethd;
    }

    public double getRealProfitAmount() {
        return realProfitAmount;
    }

    public PlayNumReq getPlayNumReq() {
        return playNumReq;
    }

    public List<String> getResultList() {
        return resultList;
    }

    /**
     * The numbers bet on.
     */
    public static class PlayNumReq implements Serializable {
        /**
         * The bet numbers arrive as one String, not a list, and any splitting is up to the caller.
         */
        private String num;

        public String getNum() {
            return num;
        }
    }
}
