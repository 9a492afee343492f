package com.live.fox.utils;

/**
 * Date-time text ("HH:mm dd-MM-yyyy"); delegates to DateUtils.
 */
public final class TimeUtils {

    private TimeUtils() {
    }

    public static String formatDateTime(long millis) {
        return DateUtils.formatDateTime(millis);
    }
}
