/*
 * Holds one bet record with the same fields as MyTZResult, minus the lottery id, name and icon,
 * and with the draw numbers typed as Integers. Because the class is Serializable, its nested
 * PlayNumReq has to be Serializable too.
 */
package com.live.fox.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A Vietnam lottery bet record, as MyTZResult but with the draw numbers as integers.
 */
public class MyTouzuBean implements Serializable {
    private String nickName;
    private String expect;
    private double betAmount;
    private int times;
    private long createTime;
    /**
     * This is boxed, so it is null when no update time was set. Check it before unboxing.
     */
    private Long updateTime;
    private int awardStatus;
    private int payMethd;
    private double realProfitAmount;
    private PlayNumReq playNumReq;
    /**
     * These are Integer elements rather than text, so any formatting such as zero padding falls to
     * the caller.
     */
    private List<Integer> resultList;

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

    public List<Integer> getResultList() {
        return resultList;
    }

    /**
     * The numbers bet on.
     */
    public static class PlayNumReq implements Serializable {
        /**
         * The numbers arrive as a single String.
         */
        private String num;

        public String getNum() {
            return num;
        }
    }
}
