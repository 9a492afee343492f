/*
 * Holds a destination uid and a source uid as ints, each with a getter and setter; unset values
 * read as zero.
 */
package com.live.fox.entity;

public class NotificationUserEntity {
    private int destUid;
    private int srcUid;

    public int getDestUid() {
        return destUid;
    }

    public int getSrcUid() {
        return srcUid;
    }

    public void setDestUid(int destUid) {
        this.destUid = destUid;
    }

    public void setSrcUid(int srcUid) {
        this.srcUid = srcUid;
    }
}
