package com.live.fox.entity;

/**
 * A noble (VIP) level and its price.
 */
public class VipInfo {
    private long price;

    public long getPrice() {
        return price;
    }
}
