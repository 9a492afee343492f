/*
 * Wraps Glide loads into ImageViews with placeholder and error drawables and optional bitmap
 * transformations: center crop, circle crop, rounded corners, a bordered circle or a blur. Most
 * loaders first call isContextInvalid and return without loading for a null context or a destroyed
 * or finishing Activity. When PicDownloadManager.ensurePic returns true, the cached loaders load a
 * local file instead of the url. That file sits under AppState.storagePath + ".pic/" and a type
 * folder and is named after the url's last segment with ".jpg". The static placeholderRes and
 * errorRes fields supply the drawables for the short overloads.
 */
package com.live.fox.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.live.fox.AppState;
import com.live.fox.R;
import com.live.fox.svga.PicDownloadManager;
import com.live.fox.utils.display.DensityUtils;
import com.live.fox.utils.glide2transformation.CircleBorderTransform;

import java.io.File;

public class GlideUtils {

    /**
     * Shared placeholder and error resources for loadImageDefault, loadImageWithDefaults and
     * loadRoundedCornerImage. While they stay 0, loadImageWithOptions applies no custom
     * placeholder, so the default image shows.
     */
    public static int placeholderRes;
    public static int errorRes;

    /**
     * Looks up a drawable named "race1m_" plus betImage in the app package;
     * Resources.getIdentifier returns 0 when no such drawable exists.
     */
    public static int getRaceDrawableId(Context context, String betImage) {
        return context.getResources().getIdentifier("race1m_" + betImage, "drawable", context.getPackageName());
    }

    public static void loadRoundedImage(Context context, int radius, String url, int placeholder, int errorDrawable, ImageView imageView) {
        // Center crop runs before the rounded corners, so the corners are cut from the cropped
        // image; radius is in pixels.
        loadImageWithOptions(context, url, placeholder, errorDrawable, true, imageView
                , new CenterCrop()
                , new RoundedCorners(radius));
    }

    public static void loadGif(Context context, Object object, ImageView imageView) {
        // Loads as an animated GIF, with no context check here.
        Glide.with(context).asGif().load(object).into(imageView);
    }

    public static void loadCircleImage(Context context, String url, int placeHolder, int placeError, ImageView imageView) {
        if (isContextInvalid(context)) return;
        loadImageWithOptions(context, url, placeHolder, placeError, true, imageView, new CircleCrop());
    }

    @SafeVarargs
    public static void loadImageWithTransforms(Context context, String url, int placeHolder, int errorDrawable,
                                               ImageView imageView, Transformation<Bitmap>... transformations) {
        loadImageWithOptions(context, url, placeHolder, errorDrawable, true, imageView, transformations);
    }

    @SafeVarargs
    public static void loadImageWithOptions(Context context, String url, int placeHolder, int errorDrawable, boolean timeOut,
                                            ImageView imageView, Transformation<Bitmap>... transformations) {
        if (isContextInvalid(context)) return;
        // An empty url returns without touching the view, so any image already in it stays.
        if (TextUtils.isEmpty(url)) return;

        // The custom placeholder and error are used only when placeHolder is positive; otherwise
        // errorDrawable is ignored too.
        RequestOptions options = placeHolder > 0
                ? new RequestOptions().placeholder(placeHolder).error(errorDrawable)
                : new RequestOptions();

        if (transformations != null && transformations.length > 0) {
            options.transform(transformations);
        }

        // Options that carry a placeholder and error override the default image set here. The disk
        // cache is off, so every load not found in memory goes back to the url.
        Glide.with(context)
                .load(url)
                .placeholder(R.drawable.img_default)
                .error(R.drawable.img_default)
                .apply(options)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(imageView);
    }

    public static void loadImageWithPlaceholder(Context context, String url, int placeholderRes, ImageView imageView) {
        if (isContextInvalid(context)) return;
        // No empty-url check here; one resource serves as both placeholder and error, and Glide's
        // default caching applies.
        Glide.with(context)
                .load(url)
                .placeholder(placeholderRes)
                .error(placeholderRes)
                .into(imageView);
    }

    public static void loadImageDefault(Context context, String url, ImageView imageView){
        // Circle crop using the shared default resources.
        loadCircleImage(context, url, placeholderRes, errorRes, imageView);
    }

    /** Loads the url into the view as it is. */
    public static void loadImage(Context context, String url, ImageView imageView) {
        if (isContextInvalid(context)) return;
        Glide.with(context).load(url).into(imageView);
    }

    public static void loadTransformedImage(Context context, String picType, String picUrl, int borderColor, int defaultResId, int cornerRadius, ImageView imageView) {
        // Draws a 1 dp border of borderColor around a circle, converting dp to pixels for this
        // screen, and uses defaultResId as both placeholder and error.
        loadCachedImage(context, picType, picUrl, defaultResId, imageView,
                new CircleBorderTransform(DensityUtils.dpToPixels(context, 1.0F), borderColor));
    }

    @SafeVarargs
    public static void loadCachedImage(Context context, String picType, String picUrl, int placeHolder, ImageView imageView,
                                       Transformation<Bitmap>... trans) {
        if (isContextInvalid(context)) return;
        if (TextUtils.isEmpty(picUrl)) return;

        RequestOptions options = placeHolder > 0
                ? new RequestOptions().placeholder(placeHolder).error(placeHolder)
                : new RequestOptions();

        if (trans != null && trans.length > 0) {
            options.transform(trans);
        }

        // When ensurePic returns true, the local file is loaded with default disk caching. For
        // example, a url ending in "/gift12.png" with picType "gift" maps to storagePath +
        // ".pic/gift/gift12.jpg".
        if (PicDownloadManager.getInstance().ensurePic(picType, picUrl)) {
            File file = new File(AppState.storagePath + ".pic/" + picType + "/" + StringUtils.getFileNameWithoutExtension(picUrl) + ".jpg");
            Glide.with(context)
                    .load(file)
                    .apply(options)
                    .into(imageView);
        } else {
            // The url fallback skips the disk cache.
            Glide.with(context)
                    .load(picUrl)
                    .apply(options)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(imageView);
        }
    }

    @SafeVarargs
    public static void loadCachedOrUrlImage(Context context, String picType1, String picType2, String imageUrl, int defaultRes, ImageView imageView,
                                            Transformation<Bitmap>... trans) {
        if (isContextInvalid(context)) return;
        if (TextUtils.isEmpty(imageUrl)) return;

        RequestOptions options = defaultRes > 0
                ? new RequestOptions().placeholder(defaultRes).error(defaultRes)
                : new RequestOptions();

        if (trans != null && trans.length > 0) {
            options.transform(trans);
        }

        // Uses the two-level folder picType1/picType2 and also requires the file to decode as an
        // image, so a partial or corrupt file falls back to the url.
        if (PicDownloadManager.getInstance().ensurePic(picType1 + "/" + picType2, imageUrl)
                && isValidImageFile(AppState.storagePath + ".pic/" + picType1 + "/" + picType2 + "/" + StringUtils.getFileNameWithoutExtension(imageUrl) + ".jpg")) {
            File file = new File(AppState.storagePath + ".pic/" + picType1 + "/" + picType2 + "/" + StringUtils.getFileNameWithoutExtension(imageUrl) + ".jpg");
            Glide.with(context)
                    .load(file)
                    .apply(options)
                    .into(imageView);
        } else {
            Glide.with(context)
                    .load(imageUrl)
                    .apply(options)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(imageView);
            if (imageUrl.startsWith("http://") && imageUrl.startsWith("https://")){
                final String localPath = AppState.storagePath + ".pic/" + picType1 + "/" + picType2 + "/" + StringUtils.getFileNameWithoutExtension(imageUrl) + ".jpg";
                new Thread() {
                    @Override
                    public void run() {
                        PicDownloadManager.getInstance().ensureDirAndDownload(imageUrl, localPath);
                    }
                }.start();
            }
        }
    }

    @SafeVarargs
    public static void loadBlurCachedImage(Context context, String picType1, String picType2, String imageUrl, ImageView imageView,
                                           Transformation<Bitmap>... trans) {
        if (isContextInvalid(context)) return;
        if (TextUtils.isEmpty(imageUrl)) return;

        // Both branches blur with radius 90 and use AUTOMATIC disk caching rather than turning it
        // off.
        if (PicDownloadManager.getInstance().ensurePic(picType1 + "/" + picType2, imageUrl)
                && isValidImageFile(AppState.storagePath + ".pic/" + picType1 + "/" + picType2 + "/" + StringUtils.getFileNameWithoutExtension(imageUrl) + ".jpg")) {
            File file = new File(AppState.storagePath + ".pic/" + picType1 + "/" + picType2 + "/" + StringUtils.getFileNameWithoutExtension(imageUrl) + ".jpg");
            Glide.with(context)
                    .load(file)
                    .apply(RequestOptions.bitmapTransform(new jp.wasabeef.glide.transformations.BlurTransformation(90)))
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .into(imageView);
        } else {
            Glide.with(context)
                    .load(imageUrl)
                    .apply(RequestOptions.bitmapTransform(new jp.wasabeef.glide.transformations.BlurTransformation(90)))
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .into(imageView);
            if (imageUrl.startsWith("http://") && imageUrl.startsWith("https://")){
                final String localPath = AppState.storagePath + ".pic/" + picType1 + "/" + picType2 + "/" + StringUtils.getFileNameWithoutExtension(imageUrl) + ".jpg";
                new Thread() {
                    @Override
                    public void run() {
                        PicDownloadManager.getInstance().ensureDirAndDownload(imageUrl, localPath);
                    }
                }.start();
            }
        }
    }

    public static void checkSpanned(TextView textView) {
        Spanned spanned = (Spanned) textView.getText();
    }

    @SuppressLint("NewApi")
    private static boolean isContextInvalid(Context context) {
        if (context == null) return true;
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return activity.isDestroyed() || activity.isFinishing();
        }
        return false;
    }

    public static boolean isValidImageFile(String filePath) {
        File file = new File(filePath);
        if (!file.exists()) return false;

        BitmapFactory.Options options = new BitmapFactory.Options();
        // inJustDecodeBounds reads only the header without allocating pixels, and BitmapFactory
        // leaves outWidth and outHeight at -1 when the file cannot be decoded.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);

        return !options.mCancel && options.outWidth != -1 && options.outHeight != -1;
    }

    public static void loadImageWithDefaults(Context context, String url, ImageView imageView) {
        // No transformation; uses the shared placeholder fields, or the default image while they
        // are 0.
        GlideUtils.loadImageWithOptions(
                context,
                url,
                GlideUtils.placeholderRes,
                GlideUtils.errorRes,
                true,
                imageView
        );
    }

    public static void loadRoundedCornerImage(Context context, String url, ImageView imageView) {
        // An 8 dp radius converted to pixels for the current screen density.
        int cornerRadius = DensityUtils.dpToPx(context, 8.0F);
        GlideUtils.loadRoundedImage(
                context,
                cornerRadius,
                url,
                GlideUtils.placeholderRes,
                GlideUtils.errorRes,
                imageView
        );
    }

    public static void loadDefaultImage(Context context, String url, ImageView imageView){
        loadDefaultImageWithError(context, url, imageView);
    }

    public static void loadDefaultImageWithError(Context context, String url, ImageView imageView){
        if (isContextInvalid(context)) return;
        // Default image as both placeholder and error, with no empty-url check and default
        // caching.
        Glide.with(context)
                .load(url)
                .placeholder(R.drawable.img_default)
                .error(R.drawable.img_default)
                .into(imageView);
    }

    /** Same as loadCachedOrUrlImage (the cached gift / cover forms of the gift grids and room pages). */
    @SafeVarargs
    public static void loadCachedImage(Context context, String picType1, String picType2, String imageUrl, int defaultRes,
                                       ImageView imageView, Transformation<Bitmap>... trans) {
        loadCachedOrUrlImage(context, picType1, picType2, imageUrl, defaultRes, imageView, trans);
    }

    /** Same as loadCachedOrUrlImage without a placeholder. */
    @SafeVarargs
    public static void load(Context context, String picType1, String picType2, String imageUrl, ImageView imageView,
                            Transformation<Bitmap>... trans) {
        loadCachedOrUrlImage(context, picType1, picType2, imageUrl, 0, imageView, trans);
    }

    /** Same as loadCachedOrUrlImage. */
    @SafeVarargs
    public static void loadWithPlaceholder(Context context, String picType1, String picType2, String imageUrl, int defaultRes,
                                           ImageView imageView, Transformation<Bitmap>... trans) {
        loadCachedOrUrlImage(context, picType1, picType2, imageUrl, defaultRes, imageView, trans);
    }

    /** Same as loadCachedOrUrlImage. */
    @SafeVarargs
    public static void loadImage(Context context, String picType1, String picType2, String imageUrl, int defaultRes,
                                 ImageView imageView, Transformation<Bitmap>... trans) {
        loadCachedOrUrlImage(context, picType1, picType2, imageUrl, defaultRes, imageView, trans);
    }

    /** Loads an icon url with the default image as placeholder and error image. */
    public static void loadIconImage(Context context, String url, ImageView imageView) {
        loadImageWithPlaceholder(context, url, R.drawable.img_default, imageView);
    }
}
