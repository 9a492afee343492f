package com.live.fox.utils;

/**
 * Socket message ids under another name; delegates to IdUtils.
 */
public final class MessageIdUtils {

    private MessageIdUtils() {
    }

    public static String create(String seed) {
        return IdUtils.generate(seed);
    }
}
