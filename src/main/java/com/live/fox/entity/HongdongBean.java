package com.live.fox.entity;

/**
 * A promotion (activity). distributeType 2 means the reward is given by hand, else automatically.
 */
public class HongdongBean {
    private String id;
    private String msg;
    private int distributeType;
    private String activityHomePage;
    private String activityDetail;

    public String getId() {
        return id;
    }

    public String getMsg() {
        return msg;
    }

    public int getDistributeType() {
        return distributeType;
    }

    public String getActivityHomePage() {
        return activityHomePage;
    }

    public String getActivityDetail() {
        return activityDetail;
    }
}
