/*
 * Serializable badge record with an int id, name, description and logo URL, plus a toString that
 * prints all four fields.
 */
package com.live.fox.entity;

import java.io.Serializable;

/**
 * 徽章
 */
public class Badge implements Serializable {
    private String descript;
    private String logoUrl;
    private String name;
    /**
     * Defaults to 0 until setBid runs.
     */
    private int bid;

    public int getBid() {
        return bid;
    }

    public String getDescript() {
        return descript;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getName() {
        return name;
    }

    public void setBid(int bid) {
        this.bid = bid;
    }

    public void setDescript(String descript) {
        this.descript = descript;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        // Prints the label BadgeBean and quotes the string fields, e.g. bid 3 with only name "x"
        // set gives BadgeBean{descript='null', logoUrl='null', name='x', bid=3}.
        return "BadgeBean{" +
                "descript='" + descript + '\'' +
                ", logoUrl='" + logoUrl + '\'' +
                ", name='" + name + '\'' +
                ", bid=" + bid +
                '}';
    }
}
