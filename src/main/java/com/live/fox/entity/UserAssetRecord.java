package com.live.fox.entity;

/**
 * Query of the user's asset records: page, record type and time range type.
 */
public class UserAssetRecord {
    private int page;
    private int type;
    private int timeType;

    public void setPage(int page) {
        this.page = page;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTimeType(int timeType) {
        this.timeType = timeType;
    }
}
