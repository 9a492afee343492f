package com.live.fox.entity;

import java.io.Serializable;

/**
 * A car owned by the user, as listed in Car: its gift id, name, picture and when it expires (ms).
 */
public class CarList implements Serializable {
    private int gid;
    private String gname;
    private String cover;
    private long endTime;

    public int getGid() {
        return gid;
    }

    public String getGname() {
        return gname;
    }

    public String getCover() {
        return cover;
    }

    public long getEndTime() {
        return endTime;
    }
}
