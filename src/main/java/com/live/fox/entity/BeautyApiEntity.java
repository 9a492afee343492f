package com.live.fox.entity;

import java.io.Serializable;

/**
 * One beauty-filter plan entry from the config service: smoothing, whitening and ruddiness
 * levels, each 0 (off) to 9.
 */
public class BeautyApiEntity implements Serializable {
    private int beautyLevel;
    private int whitenessLevel;
    private int ruddyLevel;

    public int getBeautyLevel() {
        return beautyLevel;
    }

    public int getWhitenessLevel() {
        return whitenessLevel;
    }

    public int getRuddyLevel() {
        return ruddyLevel;
    }
}
