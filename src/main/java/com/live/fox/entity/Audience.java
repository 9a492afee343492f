/*
 * Read-only viewer record. badgeList stays null when no value was given, so check it before
 * iterating.
 */
package com.live.fox.entity;

import java.util.List;

/**
 * A viewer shown in the live room audience strip.
 */
public class Audience {
    private long uid;
    private String avatar;
    private long userExp;
    private List<Integer> badgeList;

    public long getUid() {
        return uid;
    }

    public String getAvatar() {
        return avatar;
    }

    public long getUserExp() {
        return userExp;
    }

    public List<Integer> getBadgeList() {
        return badgeList;
    }
}
