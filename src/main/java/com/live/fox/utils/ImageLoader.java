package com.live.fox.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.load.Transformation;

/**
 * Image loading under another name; delegates to GlideUtils.
 */
public final class ImageLoader {

    private ImageLoader() {
    }

    /** Loads url, preferring the local copy kept under type/subType. */
    @SafeVarargs
    public static void loadImage(Context context, String type, String subType, String url, int placeholder,
                                 ImageView imageView, Transformation<Bitmap>... transformations) {
        GlideUtils.loadCachedOrUrlImage(context, type, subType, url, placeholder, imageView, transformations);
    }
}
