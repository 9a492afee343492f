package com.live.fox.utils;

import android.content.Context;

/**
 * Groups the density and screen helpers used by dialogs; both delegate to utils.o1.
 */
public final class UiUtils {

    private UiUtils() {
    }

    /** dp to px; delegates to utils.o1.DensityUtils. */
    public static final class DensityUtils {
        private DensityUtils() {
        }

        public static int dp2px(Context context, float dp) {
            return com.live.fox.utils.o1.DensityUtils.dp2px(context, dp);
        }

        public static int dpToPx(Context context, float dp) {
            return com.live.fox.utils.o1.DensityUtils.dp2px(context, dp);
        }

        /** With the system display density. */
        public static int dp2px(float dp) {
            return com.live.fox.utils.o1.DensityUtils.dpToPx(dp);
        }
    }

    /** Screen size; delegates to utils.o1.ScreenUtils. */
    public static final class ScreenUtils {
        private ScreenUtils() {
        }

        public static int getScreenWidth(Context context) {
            return com.live.fox.utils.o1.ScreenUtils.getScreenWidth(context);
        }
    }
}
