package com.live.fox.entity;

/**
 * A third party account (facebook, zalo ...) and whether it is bound.
 */
public class ThirdInfo {
    private String type;
    private String name;
    private String icon;
    private boolean flagBanging;

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public boolean isFlagBanging() {
        return flagBanging;
    }
}
