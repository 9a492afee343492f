package com.live.fox.entity;

import java.util.List;

/**
 * A recharge channel. logs holds the provider logo level, channelImage an optional icon url;
 * type 3 is USDT. banks are the banks it takes, prices its preset amounts.
 */
public class RechargeChannel {
    private int type;
    private String name;
    private String logs;
    private String channelImage;
    private boolean check;
    private long id;
    private List<SupportBankEntity> banks;
    private List<RecharegPrice> prices;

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

    public void setCheck(boolean check) {
        this.check = check;
    }

    public long getId() {
        return id;
    }

    public List<SupportBankEntity> getBanks() {
        return banks;
    }

    public List<RecharegPrice> getPrices() {
        return prices;
    }
}
