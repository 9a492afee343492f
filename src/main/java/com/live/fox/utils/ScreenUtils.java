package com.live.fox.utils;

import android.content.Context;

/**
 * Status bar height and dp/px conversion for title bars; delegates to StatusBarHelper and
 * utils.o1.DensityUtils.
 */
public final class ScreenUtils {

    private ScreenUtils() {
    }

    public static int getStatusBarHeight(Context context) {
        return StatusBarHelper.getStatusBarHeight();
    }

    public static int dp2px(Context context, float dp) {
        return com.live.fox.utils.o1.DensityUtils.dp2px(context, dp);
    }

    public static int pxToDp(Context context, float px) {
        return com.live.fox.utils.o1.DensityUtils.px2dp(context, px);
    }
}
