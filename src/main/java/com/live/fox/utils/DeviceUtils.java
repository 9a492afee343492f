package com.live.fox.utils;

import android.content.Context;

/**
 * Device helpers; Density converts dp to px through utils.o1.DensityUtils.
 */
public final class DeviceUtils {

    private DeviceUtils() {
    }

    public static final class Density {
        private Density() {
        }

        public static int dp2px(Context context, float dp) {
            return com.live.fox.utils.o1.DensityUtils.dp2px(context, dp);
        }
    }
}
