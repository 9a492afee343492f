/*
 * Wraps a single int liveStatus that reads 0 until set; other classes in the same package can also
 * reach the field directly.
 */
package com.live.fox.entity;

public class CheckLiveEntity {
    int liveStatus;

    public int getLiveStatus() {
        return liveStatus;
    }

    public void setLiveStatus(int liveStatus) {
        this.liveStatus = liveStatus;
    }
}
