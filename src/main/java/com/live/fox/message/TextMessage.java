/*
 * Wraps one text string so it can travel as a message.
 */
package com.live.fox.message;

public class TextMessage {

    public String text;

    public TextMessage(String text) {
        this.text = text;
    }

}
