/*
 * Holds one customer service contact's nickname, phone and icon, read only through getters, since
 * the class has no setters.
 */
package com.live.fox.entity;

/**
 * A customer service contact.
 */
public class Kefu {
    private String nickname;
    private String phone;
    private String icon;

    public String getNickname() {
        return nickname;
    }

    public String getPhone() {
        return phone;
    }

    public String getIcon() {
        return icon;
    }
}
