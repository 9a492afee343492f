/*
 * Reports the display height and width in pixels. It prefers the default display's size from
 * WindowManager and falls back to the resource DisplayMetrics when that service is unavailable.
 */
package com.live.fox.utils.o1;

import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public final class ScreenUtils {
    /**
     * 获取屏幕的高度(px)
     */
    public static int getScreenHeight(Context context) {
        WindowManager w = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (w == null) {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            return dm.heightPixels;
        } else {
            Point outSize = new Point();
            // getRealSize, available from API 17, includes system bars such as the navigation bar;
            // older devices use getSize, which excludes them.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                w.getDefaultDisplay().getRealSize(outSize);
            } else {
                w.getDefaultDisplay().getSize(outSize);
            }
            return outSize.y;
        }
    }

    /**
     * 获取屏幕的宽度(px)
     */
    public static int getScreenWidth(Context context) {
        WindowManager w = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (w == null) {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            return dm.widthPixels;
        } else {
            Point outSize = new Point();
            // Width always comes from getRealSize, which gives the full physical width.
            w.getDefaultDisplay().getRealSize(outSize);
            return outSize.x;
        }
    }

}
