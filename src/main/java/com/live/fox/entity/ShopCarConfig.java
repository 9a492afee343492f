package com.live.fox.entity;

import java.io.Serializable;

/**
 * A car rental option: number of days and total price.
 */
public class ShopCarConfig implements Serializable {
    private int day;
    private double totalPrice;

    public int getDay() {
        return day;
    }

    public double getTotalPrice() {
        return totalPrice;
    }
}
