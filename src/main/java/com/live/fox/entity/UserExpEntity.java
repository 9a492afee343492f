package com.live.fox.entity;

/**
 * Experience needed for the next level (exp) and the progress inside the level (downExp).
 */
public class UserExpEntity {
    private long exp;
    private long downExp;

    public long getExp() {
        return exp;
    }

    public long getDownExp() {
        return downExp;
    }
}
