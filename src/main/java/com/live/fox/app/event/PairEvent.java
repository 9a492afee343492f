package com.live.fox.app.event;

/**
 * Holds a key and value string pair in public mutable fields.
 */
public class PairEvent {
    public PairEvent(String key,String value) {
        this.key = key;
        this.value = value;
    }

    public String key;
    public String value;
}
