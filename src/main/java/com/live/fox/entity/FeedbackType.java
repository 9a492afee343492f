package com.live.fox.entity;

/**
 * A feedback category; associate tells whether an order has to be linked to it.
 */
public class FeedbackType {
    private int id;
    private String name;
    private String icon;
    private int associate;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public int getAssociate() {
        return associate;
    }
}
