/*
 * Shows one toast at a time from any thread by posting its creation to the main looper and
 * cancelling the toast shown before. Static fields hold the style that every later toast reuses:
 * position, text colour, and a background resource or tint, with -1 and 0xFEFFFFFF meaning not
 * set. show() places the toast at the bottom, 80dp up, before posting.
 */
package com.live.fox.utils;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.live.fox.utils.screen.DensityUtils;

public final class CustomToast {

    private static final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * The toast on screen, kept so the next show or cancel() can dismiss it; it is replaced inside
     * the posted runnable.
     */
    private static Toast toast;
    /**
     * If any of the three position fields differs from -1, all three are applied to the toast
     * together.
     */
    private static int gravity = -1;
    private static int xOffset = -1;
    private static int yOffset = -1;

    /**
     * 0xFEFFFFFF marks no custom colour, so that exact colour can't be chosen as a tint or text
     * colour.
     */
    private static int backgroundColor = 0xFEFFFFFF;
    /**
     * -1 means no background resource; a set resource takes priority over backgroundColor in
     * applyStyle.
     */
    private static int backgroundResId = -1;
    private static int textColor = 0xFEFFFFFF;



    public static void setBackgroundResId(int backgroundResId) {
        CustomToast.backgroundResId = backgroundResId;
    }

    public static void setGravity(int gravity, int offsetX, int offsetY) {
        CustomToast.gravity = gravity;
        CustomToast.xOffset = offsetX;
        CustomToast.yOffset = offsetY;
    }

    public static void show(final CharSequence msg) {
        int yOffset = DensityUtils.dp2px(AppManager.getApplication(), 80f);
        // This overwrites any gravity passed to setGravity earlier, so a custom position does not
        // outlast the next show().
        setGravity(Gravity.BOTTOM, 0, yOffset);
        showOnMainThread(msg,Toast.LENGTH_SHORT);
    }

    private static void showOnMainThread(final CharSequence msg, final int duration) {

        handler.post(new Runnable() {
            @Override
            public void run() {

                // Cancelling first means repeated calls replace the visible toast instead of
                // queuing behind it.
                cancel();

                toast = Toast.makeText(AppManager.getApplication(), msg, duration);

                TextView textView = toast.getView().findViewById(android.R.id.message);
                // Read before setTextAppearance resets the text colour, so the default can be
                // restored when no custom colour is set.
                int defaultTextColor = textView.getCurrentTextColor();

                int defaultTextStyle = android.R.style.TextAppearance;
                androidx.core.widget.TextViewCompat.setTextAppearance(textView, defaultTextStyle);


                if (textColor != 0xFEFFFFFF) {
                    textView.setTextColor(textColor);
                } else {
                    textView.setTextColor(defaultTextColor);
                }


                if (gravity != -1 || xOffset != -1 || yOffset != -1) {
                    toast.setGravity(gravity, xOffset, yOffset);
                }

                // applyStyle reads toast.getView() from the static field, so the new toast must be
                // assigned first.
                applyStyle(textView);

                toast.show();
            }
        });
    }

    public static void setTextColor(int color) {
        textColor = color;
    }

    private static void applyStyle(TextView msgView) {

        if (msgView != null) {
            int leftPadding = 20; // 左边距
            int rightPadding = 20; // 右边距
            int topPadding = 0; // 上边距
            int bottomPadding = 0; // 下边距
            // These padding values are raw pixels, not dp.
            msgView.setPadding(leftPadding, topPadding, rightPadding, bottomPadding);
        }

        View toastView = toast.getView();

        if (backgroundResId != -1) {
            toastView.setBackgroundResource(backgroundResId);
            msgView.setBackgroundColor(Color.TRANSPARENT);
        } else if (backgroundColor != 0xFEFFFFFF) {
            Drawable toastDrawable = toastView.getBackground();
            Drawable msgViewDrawable = msgView.getBackground();

            if (toastDrawable != null && msgViewDrawable != null) {
                // SRC_IN replaces the drawable's colour but keeps its shape and alpha, so rounded
                // corners survive the tint; the message view's own background is then cleared so
                // only one tinted layer shows.
                toastDrawable.setColorFilter(new PorterDuffColorFilter(backgroundColor, PorterDuff.Mode.SRC_IN));
                msgView.setBackgroundColor(Color.TRANSPARENT);
            } else if (toastDrawable != null) {
                toastDrawable.setColorFilter(new PorterDuffColorFilter(backgroundColor, PorterDuff.Mode.SRC_IN));
            } else if (msgViewDrawable != null) {
                msgViewDrawable.setColorFilter(new PorterDuffColorFilter(backgroundColor, PorterDuff.Mode.SRC_IN));
            } else {
                toastView.setBackgroundColor(backgroundColor);
            }


        }

    }


    public static void cancel() {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
    }
}
