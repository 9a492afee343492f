package com.live.fox.app.event;

/**
 * Stores the given JSON string in the public message field unchanged.
 */
public class MessageEvent2 {
    public MessageEvent2(String json) {
        this.message = json;
    }

    public String message;
}
