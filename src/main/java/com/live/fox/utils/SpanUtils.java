package com.live.fox.utils;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.StyleSpan;

/**
 * Builds styled text piece by piece: append a piece, then style calls apply to that last piece;
 * create() returns the text.
 */
public class SpanUtils {

    private final SpannableStringBuilder builder = new SpannableStringBuilder();
    private int pieceStart;

    public SpanUtils append(CharSequence text) {
        pieceStart = builder.length();
        builder.append(text == null ? "" : text);
        return this;
    }

    /** Appends an image (bounds must be set) as one placeholder character. */
    public SpanUtils appendImage(Drawable drawable) {
        pieceStart = builder.length();
        builder.append(' ');
        if (drawable != null) {
            builder.setSpan(new ImageSpan(drawable, DynamicDrawableSpan.ALIGN_BOTTOM),
                    pieceStart, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return this;
    }

    public SpanUtils setForegroundColor(int color) {
        return span(new ForegroundColorSpan(color));
    }

    public SpanUtils setBold() {
        return span(new StyleSpan(Typeface.BOLD));
    }

    private SpanUtils span(Object what) {
        if (builder.length() > pieceStart) {
            builder.setSpan(what, pieceStart, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return this;
    }

    public SpannableStringBuilder create() {
        return builder;
    }
}
