/*
 * Converts dp to px as dp times display density plus 0.5, cast to int; dpToPx reads the
 * application's density, dp2px the given context's.
 */
package com.live.fox.utils;

import android.content.Context;

/**
 *将dp类型数值转换为px类型的工具类
 */

public final class DensityUtils {

    public static int dpToPx(float dpValue) {
        final float scale = AppManager.getApplication().getResources().getDisplayMetrics().density;
        // At density 2.75, 10 dp gives 27.5 + 0.5, cast to 28 px.
        return (int) (dpValue * scale + 0.5f);
    }

    /** dp to px with the given context's density. */
    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
