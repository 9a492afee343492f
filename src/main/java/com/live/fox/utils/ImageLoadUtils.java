package com.live.fox.utils;

import android.content.Context;
import android.widget.ImageView;

/**
 * Image loading under another name; delegates to GlideUtils.
 */
public final class ImageLoadUtils {

    private ImageLoadUtils() {
    }

    /** Loads url with the default placeholder and error image. */
    public static void loadImage(Context context, String url, ImageView imageView) {
        GlideUtils.loadDefaultImage(context, url, imageView);
    }
}
