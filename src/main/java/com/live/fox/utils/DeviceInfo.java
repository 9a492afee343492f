/*
 * Reads the device brand, model and Android release straight from android.os.Build constants, with
 * nothing cached or computed.
 */
package com.live.fox.utils;

import android.os.Build;

/**
 * Device facts sent with each request ("systemVersion").
 */
public final class DeviceInfo {

    private DeviceInfo() {
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }
}
