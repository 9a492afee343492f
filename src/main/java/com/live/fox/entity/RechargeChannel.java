package com.live.fox.entity;

/**
 * A recharge channel. logs holds the provider logo level, channelImage an optional icon url.
 */
public class RechargeChannel {
    private int type;
    private String name;
    private String logs;
    private String channelImage;
    private boolean check;

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getLogs() {
        return logs;
    }

    public String getChannelImage() {
        return channelImage;
    }

    public boolean isCheck() {
        return check;
    }
}
