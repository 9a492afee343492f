/*
 * Holds two strings in order, kept in the first and second fields.
 */
package com.live.fox.message;

public class PairMessage {
    public String first;
    public String second;

    public PairMessage(String a, String b) {
        first = a;
        second = b;
    }
}
