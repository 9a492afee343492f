package com.live.fox.utils;

import android.content.Context;
import android.provider.Settings;

/**
 * 获取设备ID的工具类
 */

public class DeviceIdUtils {


    /**
     * 获取设备的Android ID
     * @param context Context对象
     * @return 设备的Android ID
     */
    public static String getAndroidId(Context context) {
        // The setting's string is returned as stored, or null when it is absent.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

}
