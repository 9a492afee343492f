package com.live.fox.utils.o1;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;

import com.live.fox.utils.DeviceIdUtils;

/**
 * dp/px conversion and a few screen/device facts. The other density helpers (UiUtils.DensityUtils,
 * display/screen DensityUtils, DensityUtil, DimensionUtils, DisplayUtils, ScreenUtils,
 * DeviceUtils.Density) delegate here.
 */
public final class DensityUtils {

    private DensityUtils() {
    }

    /** dp to px, rounded to the nearest pixel. */
    public static int dp2px(Context context, float dp) {
        Resources res = context != null ? context.getResources() : Resources.getSystem();
        return (int) (dp * res.getDisplayMetrics().density + 0.5f);
    }

    public static int dpToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dip2px(Context context, float dp) {
        return dp2px(context, dp);
    }

    /** dp to px with the system display density, for callers without a context. */
    public static int dpToPx(float dp) {
        return dp2px(null, dp);
    }

    /** px to dp, rounded. */
    public static int px2dp(Context context, float px) {
        Resources res = context != null ? context.getResources() : Resources.getSystem();
        return (int) (px / res.getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return ScreenUtils.getScreenWidth(context);
    }

    public static String getDeviceId(Context context) {
        return DeviceIdUtils.getAndroidId(context);
    }

    /** "brand model, Android release", shown in the stream quality panel. */
    public static String getDeviceInfo() {
        return Build.BRAND + " " + Build.MODEL + ", Android " + Build.VERSION.RELEASE;
    }

    /** Kotlin-style companion access: DensityUtils.Companion.dp2px(...). */
    public static final class Companion {
        private Companion() {
        }

        public static int dp2px(Context context, float dp) {
            return DensityUtils.dp2px(context, dp);
        }
    }
}
