/*
 * Pairs a list of CarList entries with an int showGid; the getter returns the stored list
 * reference itself, and showGid reads 0 until it is set.
 */
package com.live.fox.entity;

import java.util.List;

public class Car {
    private List<CarList> carList;
    private int showGid;

    public List<CarList> getCarList() {
        return carList;
    }

    public int getShowGid() {
        return showGid;
    }

    public void setCarList(List<CarList> carList) {
        this.carList = carList;
    }

    public void setShowGid(int showGid) {
        this.showGid = showGid;
    }
}
