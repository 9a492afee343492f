package com.live.fox.app.event;

/**
 * Holds one public, mutable int count set by the constructor.
 */
public class CountEvent {
    public CountEvent(int count) {
        this.count = count;
    }

    public int count;
}
