/*
 * Plain Serializable holder of nine fields: ids, an order, a rate, a name, a boolean result and
 * three long time values. Each field has a getter and setter and there is no other logic.
 */
package com.live.fox.entity;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class structure. Adding, removing
 * or retyping a field changes that value, and instances serialized before the change then fail to
 * deserialize.
 */
public class TurntableEntity implements Serializable {
    private long createTime;
    private int id;
    private int order;
    private int programmeId;
    private String propsName;
    private int rate;
    /**
     * Read through isRes, and false until set.
     */
    private boolean res;
    /**
     * Stored as given; nothing here counts it down, so it keeps its value until setTimeRemaining
     * is called again.
     */
    private long timeRemaining;
    private long updateTime;

    public long getCreateTime() {
        return createTime;
    }

    public int getId() {
        return id;
    }

    public int getOrder() {
        return order;
    }

    public int getProgrammeId() {
        return programmeId;
    }

    public String getPropsName() {
        return propsName;
    }

    public int getRate() {
        return rate;
    }

    public long getTimeRemaining() {
        return timeRemaining;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public boolean isRes() {
        return res;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setProgrammeId(int programmeId) {
        this.programmeId = programmeId;
    }

    public void setPropsName(String propsName) {
        this.propsName = propsName;
    }

    public void setRate(int rate) {
        this.rate = rate;
    }

    public void setRes(boolean res) {
        this.res = res;
    }

    public void setTimeRemaining(long timeRemaining) {
        this.timeRemaining = timeRemaining;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
