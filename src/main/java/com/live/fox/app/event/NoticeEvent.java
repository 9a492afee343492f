package com.live.fox.app.event;

/**
 * Holds one notice string given at construction in a public field.
 */
public class NoticeEvent {
    public NoticeEvent(String notice) {
        this.notice = notice;
    }

    public String notice;
}
