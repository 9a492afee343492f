/*
 * Wraps one content string so it can be passed along as a message object.
 */
package com.live.fox.message;

public class ContentMessage {
    public String content;

    public ContentMessage(String c) {
        content = c;
    }
}
