/*
 * Scales a bitmap to an exact width and height with filtering, optionally recycling the source;
 * null or zero-sized input gives null.
 */
package com.live.fox.utils;

import android.graphics.Bitmap;

public final class BitmapUtils {

    public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
        return scaleBitmapAndRecycle(bitmap, width, height, false);
    }


    public static Bitmap scaleBitmapAndRecycle(Bitmap bitmap, int w, int h, boolean recycle) {
        if (isEmptyBitmap(bitmap)) {
            return null;
        }
        Bitmap ret = Bitmap.createScaledBitmap(bitmap, w, h, true);
        // createScaledBitmap may return the source itself when the size already matches, so the
        // source is recycled only when a different bitmap came back.
        if (recycle && !bitmap.isRecycled() && ret != bitmap) {
            bitmap.recycle();
        }
        return ret;
    }

    private static boolean isEmptyBitmap(Bitmap src) {
        return src == null || src.getWidth() == 0 || src.getHeight() == 0;
    }
}
