package com.live.fox.utils;

import android.content.Context;

/**
 * Status bar height and dp to px under another name; delegates to ScreenUtils.
 */
public final class DisplayUtils {

    private DisplayUtils() {
    }

    public static int getStatusBarHeight(Context context) {
        return ScreenUtils.getStatusBarHeight(context);
    }

    public static int dp2px(Context context, float dp) {
        return ScreenUtils.dp2px(context, dp);
    }
}
