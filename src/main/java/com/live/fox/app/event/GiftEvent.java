package com.live.fox.app.event;

import com.live.fox.entity.Gift;

/**
 * Wraps a Gift reference passed in, kept in a public mutable field.
 */
public class GiftEvent {
    public GiftEvent(Gift gift) {
        this.gift = gift;
    }

    public Gift gift;
}
