/*
 * Wraps one string value so it can travel as a message.
 */
package com.live.fox.message;

public class StringMessage {
    public String value;

    public StringMessage(String s) {
        value = s;
    }
}
