package com.live.fox.app.event;

/**
 * Holds one content string given at construction in a public field.
 */
public class TextEvent {

    public TextEvent(String content) {
        this.content = content;
    }
    public String content;

}
