/*
 * Wraps one primitive int so it can travel as a message.
 */
package com.live.fox.message;

public class IntMessage {
    public int value;

    public IntMessage(int value) {
        this.value = value;
    }
}
