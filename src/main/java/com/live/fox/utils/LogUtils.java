package com.live.fox.utils;

import android.util.Log;

/**
 * App log helper over android.util.Log. Every message goes through String.valueOf, so a null or
 * any object can be passed.
 */
public final class LogUtils {

    private static final String TAG = "LiveFox";

    private LogUtils() {
    }

    public static void log(Object msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void log(String tag, Object msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void logTag(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void debug(Object msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void logDebug(Object msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void print(Object msg) {
        Log.v(TAG, String.valueOf(msg));
    }

    public static void info(Object msg) {
        Log.i(TAG, String.valueOf(msg));
    }
}
