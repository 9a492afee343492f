package com.live.fox.utils.screen;

import android.content.Context;

/**
 * dp to px under another name; delegates to utils.o1.DensityUtils.
 */
public final class DensityUtils {

    private DensityUtils() {
    }

    public static int dp2px(Context context, float dp) {
        return com.live.fox.utils.o1.DensityUtils.dp2px(context, dp);
    }
}
