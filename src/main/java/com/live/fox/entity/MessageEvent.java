/*
 * Event object carrying an int type code with an optional message, name, times count, total and
 * list of LotteryItem; its constructors fill progressively more of these fields, and setters can
 * change any of them later.
 */
package com.live.fox.entity;

import com.live.fox.entity.response.LotteryItem;

import java.util.ArrayList;
import java.util.List;

public class MessageEvent {

    /**
     * The only type code named here; the constructors accept any int.
     */
    public static final int APPEND_BET_TYPE = 110;

    /**
     * Package-private, so same-package code can change it without setType.
     */
    int type;

    private String message;

    private String name;

    /**
     * Starts at 1, so the one- and two-argument constructors leave times at 1, not 0.
     */
    private int times = 1;

    private int total;

    /**
     * Starts as an empty list, but the six-argument constructor and setPayList replace it with the
     * reference given, which may be null.
     */
    private List<LotteryItem> payList = new ArrayList<>();

    public MessageEvent(int type) {
        this.type = type;
    }

    public MessageEvent(int type, String message) {
        this.type = type;
        this.message = message;
    }

    public MessageEvent(int type, String message, int times) {
        this.type = type;
        this.message = message;
        this.times = times;
    }

    public MessageEvent(int type, String message, String name, int times) {
        this.type = type;
        this.message = message;
        this.name = name;
        this.times = times;
    }

    public MessageEvent(int type, String message, String name, int times, int total, List<LotteryItem> payList) {
        this.type = type;
        this.message = message;
        this.name = name;
        this.times = times;
        this.total = total;
        this.payList = payList;
    }

    public String getMessage() {
        return message;
    }

    public String getName() {
        return name;
    }

    public List<LotteryItem> getPayList() {
        return payList;
    }

    public int getTimes() {
        return times;
    }

    public int getTotal() {
        return total;
    }

    public int getType() {
        return type;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPayList(List<LotteryItem> payList) {
        this.payList = payList;
    }

    public void setTimes(int times) {
        this.times = times;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setType(int type) {
        this.type = type;
    }
}
