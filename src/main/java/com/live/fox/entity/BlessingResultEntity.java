/*
 * Serializable result bean whose two status fields are boxed Integer, so they stay null when never
 * set instead of defaulting to 0. Unboxing such a value, as in int s = getStatus(), throws
 * NullPointerException. The remaining fields, uid included, are strings.
 */
package com.live.fox.entity;

import java.io.Serializable;

public class BlessingResultEntity implements Serializable{
    private String averageGold;
    private Integer detailStatus;
    private String luckBagConfigId;
    private String luckBagDetailId;
    private Integer status;
    private String uid;

    public String getAverageGold() {
        return averageGold;
    }

    public Integer getDetailStatus() {
        return detailStatus;
    }

    public String getLuckBagConfigId() {
        return luckBagConfigId;
    }

    public String getLuckBagDetailId() {
        return luckBagDetailId;
    }

    public Integer getStatus() {
        return status;
    }

    public String getUid() {
        return uid;
    }

    public void setAverageGold(String averageGold) {
        this.averageGold = averageGold;
    }

    public void setDetailStatus(Integer detailStatus) {
        this.detailStatus = detailStatus;
    }

    public void setLuckBagConfigId(String luckBagConfigId) {
        this.luckBagConfigId = luckBagConfigId;
    }

    public void setLuckBagDetailId(String luckBagDetailId) {
        this.luckBagDetailId = luckBagDetailId;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
