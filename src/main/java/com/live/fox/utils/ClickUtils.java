package com.live.fox.utils;

/**
 * Guards against double taps: true when the previous accepted tap was too recent.
 */
public final class ClickUtils {

    private static final long DEFAULT_INTERVAL = 500L;
    private static long lastClickTime;

    private ClickUtils() {
    }

    public static boolean isFastClick() {
        return isFastClick(DEFAULT_INTERVAL);
    }

    /** A tap is accepted (returns false) only after intervalMs since the last accepted one. */
    public static synchronized boolean isFastClick(long intervalMs) {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < intervalMs) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
