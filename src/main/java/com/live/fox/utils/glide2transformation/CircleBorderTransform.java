/*
 * A Glide bitmap transformation that crops the centre square of an image, paints it as a circle
 * through a BitmapShader, and strokes a ring of the given colour around it. The constructor
 * converts the dp width to pixels and builds the stroke paint that createCircleBitmap reuses for
 * every image. The disk cache key mixes in the width and colour.
 */
package com.live.fox.utils.glide2transformation;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

/**
 * glide加载带边框的圆形图片
 */
public class CircleBorderTransform extends BitmapTransformation {
    private float borderWidth;
    private Paint borderPaint;
    private final String tag = CircleBorderTransform.class.getName();

    /**
     * @param borderWidth 边框宽dp
     * @param color       边框颜色
     */
    public CircleBorderTransform(int borderWidth, int color) {
        // Converts dp to px with the system density; e.g. 2 dp at density 3.0 gives a 6 px stroke.
        this.borderWidth = Resources.getSystem().getDisplayMetrics().density * borderWidth;
        borderPaint = new Paint();
        borderPaint.setDither(true);
        borderPaint.setAntiAlias(true);
        borderPaint.setColor(color);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(this.borderWidth);
    }

    private Bitmap createCircleBitmap(BitmapPool pool, Bitmap source) {
        if (source == null) return null;
        // The square's side is the shorter edge minus half the border, truncated to an int: a
        // 200x300 source with a 6 px border gives 197, and x and y below become 1 and 51, which
        // centres the crop.
        int size = (int) (Math.min(source.getWidth(), source.getHeight()) - 1 * borderWidth / 2);
        int x = (source.getWidth() - size) / 2;
        int y = (source.getHeight() - size) / 2;

        Bitmap squared = Bitmap.createBitmap(source, x, y, size, size);

        Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(squared, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        float r = size / 2f;
        canvas.drawCircle(r, r, r, paint);
        if (borderPaint != null) {
            // A stroke is centred on its path, so shrinking the radius by half the width keeps the
            // ring inside the bitmap.
            canvas.drawCircle(r, r, r - this.borderWidth / 2, borderPaint);
        }
        return result;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // outWidth and outHeight are not used; the result size depends only on the source bitmap.
        return createCircleBitmap(pool, toTransform);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // The cache key varies with the class name, the border width in px and the border color.
        messageDigest.update((this.tag + this.borderWidth * 10 + "_" + borderPaint.getColor()).getBytes(Key.CHARSET));
    }
}
