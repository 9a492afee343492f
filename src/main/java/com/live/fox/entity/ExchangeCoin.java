/*
 * Plain data holder for one coin exchange record: four long fields, each with a getter and setter
 * and no checks, so every field stays zero until a setter is called.
 */
package com.live.fox.entity;

public class ExchangeCoin {
    /**
     * 皮蛋兑换
     */
    long anchorCoin;
    /**
     * 系统时间
     */
    long createTime;
    /**
     * Stored separately from anchorCoin; nothing here derives one from the other.
     */
    long resultCoin;
    long uid;

    public long getAnchorCoin() {
        return anchorCoin;
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getUid() {
        return uid;
    }

    public long getResultCoin() {
        return resultCoin;
    }

    public void setAnchorCoin(long anchorCoin) {
        this.anchorCoin = anchorCoin;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public void setResultCoin(long resultCoin) {
        this.resultCoin = resultCoin;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}
