/*
 * Serializable holder for a profit amount, a minute count and a kick flag, each read and written
 * through plain accessors with no checks.
 */
package com.live.fox.entity;

import java.io.Serializable;

public class LiveClose implements Serializable {

    /**
     * Until set, profit and liveMinutes read 0 and isKick reads false.
     */
    private double profit = 0;
    private int liveMinutes = 0;
    private boolean isKick;

    public int getLiveMinutes() {
        return liveMinutes;
    }

    public double getProfit() {
        return profit;
    }

    public boolean isKick() {
        return isKick;
    }

    public void setKick(boolean kick) {
        isKick = kick;
    }

    public void setLiveMinutes(int liveMinutes) {
        this.liveMinutes = liveMinutes;
    }

    public void setProfit(double profit) {
        this.profit = profit;
    }
}
