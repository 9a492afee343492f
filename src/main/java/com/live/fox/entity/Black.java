/*
 * Read-only blacklist entry. Every field has only a getter, and userLevel and sex read 0 when no
 * value was given.
 */
package com.live.fox.entity;

/**
 * A user on the current user's blacklist.
 */
public class Black {
    private long uid;
    private String avatar;
    private String nickname;
    private int userLevel;
    private int sex;

    public long getUid() {
        return uid;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public int getUserLevel() {
        return userLevel;
    }

    public int getSex() {
        return sex;
    }
}
