/*
 * One shared instance serves the photo picker. Each method starts a Glide request tied to the
 * given context and puts the picture into the given view. Folder covers are centre-cropped, and
 * grid thumbnails are also shrunk before cropping.
 */
package com.live.fox.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

/**
 * Loads the photo picker's pictures (grid, folders, preview) with Glide; PictureSelector needs an
 * image engine before it opens.
 */
public final class GlideImageEngine implements ImageEngine {
    /**
     * Created eagerly when the class loads, so getInstance returns the same object every time with
     * no locking.
     */
    private static final GlideImageEngine INSTANCE = new GlideImageEngine();

    private GlideImageEngine() {
    }

    public static GlideImageEngine getInstance() {
        return INSTANCE;
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView, SubsamplingScaleImageView longImageView,
                          OnImageCompleteCallback callback) {
        Glide.with(context).load(url).into(imageView);
    }

    @Override
    public void loadFolderImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).centerCrop().into(imageView);
    }

    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        // Decoded at 160 by 160 pixels before cropping, so grid cells don't hold full-size bitmaps
        // in memory.
        Glide.with(context).load(url).override(160, 160).centerCrop().into(imageView);
    }
}
