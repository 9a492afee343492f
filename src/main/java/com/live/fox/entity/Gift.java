package com.live.fox.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A gift or prop. playType 0 is a paid gift; status 1 marks the selected cell; num is the count
 * held in the backpack; tags is a comma list of tag ids; carConfigResponseList holds car
 * rental options.
 */
public class Gift implements Serializable {
    private int gid;
    private String gname;
    private String cover;
    private int goldCoin;
    private int type;
    private int playType;
    private int status;
    private int num;
    private String tags;
    private List<ShopCarConfig> carConfigResponseList;

    public int getGid() {
        return gid;
    }

    public String getGname() {
        return gname;
    }

    public String getCover() {
        return cover;
    }

    public int getGoldCoin() {
        return goldCoin;
    }

    public int getType() {
        return type;
    }

    public int getPlayType() {
        return playType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getNum() {
        return num;
    }

    public String getTags() {
        return tags;
    }

    public List<ShopCarConfig> getCarConfigResponseList() {
        return carConfigResponseList;
    }

    @Override
    public String toString() {
        return "Gift{gid=" + gid + ", gname='" + gname + "', goldCoin=" + goldCoin
                + ", playType=" + playType + ", num=" + num + "}";
    }
}
