/*
 * Builds a prize wheel from three stacked children: a ring image, a PanView that draws the sectors
 * from the current Config, and a centred go image. setConfig stores the settings, shows or hides
 * the two images and redraws the pan. rotateTo animates the pan's view rotation with a
 * decelerating ValueAnimator to an angle that puts the requested sector under the top, then
 * reports the 1-based sector and its description to the RotateListener, unless a later spin or
 * detaching cancelled it. The sector count comes from typeNum, and drawing, spinning and the
 * result index all use it.
 */
package com.live.fox.view.wheel.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.live.fox.view.rotate.listener.RotateListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Prize wheel: a ring image, a pan of coloured sectors (description and icon in each) and a
 * centre "go" image. Sector 1 starts under the pointer at the top; rotateTo(n) spins at least
 * minTimes turns and stops with sector n under the pointer.
 */
public class WheelSurfView extends FrameLayout {

    /** Wheel settings, built with chained setters. */
    public static class Config {
        /**
         * One description per sector; build uses its length as the sector count when typeNum is
         * not set.
         */
        String[] deses = new String[0];
        /**
         * Colours cycle by sector index, so with the default two the sectors alternate.
         */
        Integer[] colors = new Integer[]{0xFFFFEFD5, 0xFFFFFFFF};
        List<Bitmap> icons = new ArrayList<>();
        int huanImgRes;
        int goImgRes;
        float textSize = 30;
        int textColor = 0xFF333333;
        /**
         * Milliseconds per turn; rotateTo runs for varTime times (minTimes + 1), 800 ms with the
         * defaults.
         */
        int varTime = 200;
        int minTimes = 3;
        int type = 1;
        int typeNum;

        public Config setDeses(String[] deses) {
            this.deses = deses;
            return this;
        }

        public Config setColors(Integer[] colors) {
            this.colors = colors;
            return this;
        }

        public Config setIcons(List<Bitmap> icons) {
            this.icons = icons;
            return this;
        }

        /** Ring image drawn around the pan. */
        public Config setHuanImgRes(int res) {
            this.huanImgRes = res;
            return this;
        }

        /** Centre "go" image. */
        public Config acceptInt(int res) {
            this.goImgRes = res;
            return this;
        }

        public Config setTextSize(float textSize) {
            this.textSize = textSize;
            return this;
        }

        public Config setTextColor(int textColor) {
            this.textColor = textColor;
            return this;
        }

        /** Milliseconds per full turn. */
        public Config setVarTime(int varTime) {
            this.varTime = varTime;
            return this;
        }

        public Config setMinTimes(int minTimes) {
            this.minTimes = minTimes;
            return this;
        }

        /** 1 draws the ring and go images; other types draw the pan only. */
        public Config setType(int type) {
            this.type = type;
            return this;
        }

        public Config setTypeNum(int typeNum) {
            this.typeNum = typeNum;
            return this;
        }

        public Config build() {
            // Example: six descriptions and no typeNum give six sectors; empty descriptions give
            // 0, and then the pan neither draws nor spins.
            if (typeNum <= 0) {
                typeNum = deses.length;
            }
            return this;
        }
    }

    private final PanView pan;
    private final ImageView ring;
    private final ImageView go;
    /**
     * The default config has no sectors, so nothing is drawn until setConfig.
     */
    private Config config = new Config().build();
    private RotateListener rotateListener;
    private ValueAnimator animator;

    public WheelSurfView(Context context) {
        this(context, null);
    }

    public WheelSurfView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ring = new ImageView(context);
        ring.setScaleType(ImageView.ScaleType.FIT_XY);
        addView(ring, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        pan = new PanView(context);
        addView(pan, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        go = new ImageView(context);
        addView(go, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /** Icons turned to face outward: icon i by i sector angles, matching the sector it sits in. */
    public static List<Bitmap> rotateIcons(List<Bitmap> icons) {
        List<Bitmap> result = new ArrayList<>();
        // Example: four icons are turned by 0, 90, 180 and 270 degrees. The step comes from the
        // icon count, so it matches the sector angle only when there is one icon per sector.
        float step = icons.isEmpty() ? 0 : 360f / icons.size();
        for (int i = 0; i < icons.size(); i++) {
            Bitmap b = icons.get(i);
            Matrix m = new Matrix();
            m.setRotate(step * i);
            // With a rotation matrix createBitmap returns a bitmap whose bounds grow to hold the
            // turned image; true filters the result.
            result.add(Bitmap.createBitmap(b, 0, 0, b.getWidth(), b.getHeight(), m, true));
        }
        return result;
    }

    public void setConfig(Config config) {
        this.config = config;
        // Any type other than 1 hides the ring and the go image and leaves the pan alone.
        boolean images = config.type == 1;
        if (images && config.huanImgRes != 0) {
            ring.setImageResource(config.huanImgRes);
        }
        if (images && config.goImgRes != 0) {
            go.setImageResource(config.goImgRes);
        }
        ring.setVisibility(images ? VISIBLE : GONE);
        go.setVisibility(images ? VISIBLE : GONE);
        // Redraws the pan with the new settings; its current rotation is kept.
        pan.invalidate();
    }

    public void setRotateListener(RotateListener listener) {
        this.rotateListener = listener;
    }

    /** Spins so that sector position (1-based) ends under the pointer. */
    public void rotateTo(int position) {
        int count = config.typeNum;
        if (count <= 0) {
            return;
        }
        // Maps the 1-based position into 0..count-1 even for out-of-range input: with 6 sectors
        // position 1 gives 0, 7 gives 0 and 0 gives 5.
        final int index = ((position - 1) % count + count) % count;
        float step = 360f / count;
        // The start angle is reduced modulo 360 so rotations do not grow from spin to spin: a pan
        // left at 1140 starts from 60.
        float from = pan.getRotation() % 360f;
        // Sector index is centred index*step clockwise from the top, so turning the pan a further
        // 360 - index*step clockwise brings it to the top. Example: 6 sectors, index 2, minTimes 3
        // gives 1080 + 240 = 1320; index 0 gives 1080 + 0 = 1080.
        float to = 360f * Math.max(1, config.minTimes) + (360f - index * step) % 360f;
        // The earlier spin's cancel flag keeps it from reporting a result.
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(from, to);
        // Example: varTime 200 and minTimes 3 give 800 ms; the max keeps the factor at 1 or more
        // when minTimes is negative.
        animator.setDuration((long) config.varTime * Math.max(1, config.minTimes + 1));
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(a -> {
            pan.setRotation((Float) a.getAnimatedValue());
            if (rotateListener != null) {
                rotateListener.onRotateUpdate(a);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            // Each spin gets its own flag; Animator calls onAnimationEnd after a cancel too, and
            // the flag stops that end from reporting an unfinished spin.
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!cancelled && rotateListener != null) {
                    // The listener gets the 1-based sector and an empty description when the array
                    // has none for it.
                    String des = index < config.deses.length ? config.deses[index] : "";
                    rotateListener.onRotateEnd(index + 1, des);
                }
            }
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops a spin when the view leaves the window, so its update listener no longer rotates
        // the pan or calls the listener.
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }

    /** The sectors; sector i is centred at i sector angles clockwise from the top. */
    private final class PanView extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final RectF oval = new RectF();

        PanView(Context context) {
            super(context);
            paint.setTextAlign(Paint.Align.CENTER);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            int count = config.typeNum;
            if (count <= 0) {
                return;
            }
            float cx = getWidth() / 2f;
            float cy = getHeight() / 2f;
            // leave room for the ring around the pan
            float radius = Math.min(cx, cy) * 0.82f;
            float step = 360f / count;
            oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
            for (int i = 0; i < count; i++) {
                paint.setColor(config.colors.length == 0 ? 0xFFFFFFFF : config.colors[i % config.colors.length]);
                // Angles start at -90, the top, and each arc begins half a step before its centre,
                // so sector i is centred at i*step clockwise; with 4 sectors sector 0 runs from
                // -135 to -45.
                canvas.drawArc(oval, -90 + i * step - step / 2, step, true, paint);
            }
            paint.setColor(config.textColor);
            paint.setTextSize(config.textSize);
            for (int i = 0; i < count; i++) {
                canvas.save();
                // The text is drawn straight above the centre at three quarters of the radius, and
                // the canvas rotation moves it into sector i; restore undoes the rotation before
                // the icon is placed.
                canvas.rotate(i * step, cx, cy);
                if (i < config.deses.length && config.deses[i] != null) {
                    canvas.drawText(config.deses[i], cx, cy - radius * 0.75f, paint);
                }
                canvas.restore();
                if (i < config.icons.size()) {
                    // icons are already turned by rotateIcons, so only their centre is placed
                    Bitmap icon = config.icons.get(i);
                    // Subtracting 90 turns the clockwise-from-top sector angle into the canvas
                    // angle measured from the positive x axis; the icon is centred halfway out
                    // along it.
                    double a = Math.toRadians(i * step - 90);
                    float ix = cx + (float) (Math.cos(a) * radius * 0.5f);
                    float iy = cy + (float) (Math.sin(a) * radius * 0.5f);
                    canvas.drawBitmap(icon, ix - icon.getWidth() / 2f, iy - icon.getHeight() / 2f, null);
                }
            }
        }
    }
}
