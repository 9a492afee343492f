// Stand-in for FlycoRoundView (com.flyco.roundview), not served here.
package com.flyco.roundview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;

/**
 * Paints a rounded, stroked background on its view. Reads the rv_* layout attributes by name
 * (backgroundColor, cornerRadius, strokeWidth, strokeColor, isRadiusHalfHeight).
 * Sizes given to the setters are in dp.
 */
public class RoundViewDelegate {
    private final View view;
    private final float density;
    private int backgroundColor;
    private float cornerRadiusPx;
    private float strokeWidthPx;
    private int strokeColor;
    private boolean radiusHalfHeight;

    public RoundViewDelegate(View view, Context context, AttributeSet attrs) {
        this.view = view;
        this.density = context.getResources().getDisplayMetrics().density;
        boolean styled = false;
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                styled |= readAttr(context, attrs, i);
            }
        }
        // Without rv_* attributes the view keeps its own background until a setter runs.
        if (styled) {
            apply();
        }
    }

    private boolean readAttr(Context context, AttributeSet attrs, int i) {
        String name = attrs.getAttributeName(i);
        String value = attrs.getAttributeValue(i);
        if (name == null || value == null) {
            return false;
        }
        switch (name) {
            case "rv_backgroundColor":
                backgroundColor = color(context, attrs, i, value);
                break;
            case "rv_strokeColor":
                strokeColor = color(context, attrs, i, value);
                break;
            case "rv_cornerRadius":
                cornerRadiusPx = dimension(context, attrs, i, value);
                break;
            case "rv_strokeWidth":
                strokeWidthPx = dimension(context, attrs, i, value);
                break;
            case "rv_isRadiusHalfHeight":
                radiusHalfHeight = "true".equals(value);
                break;
            default:
                return false;
        }
        return true;
    }

    private static int color(Context context, AttributeSet attrs, int i, String value) {
        int res = attrs.getAttributeResourceValue(i, 0);
        if (res != 0) {
            return context.getColor(res);
        }
        return attrs.getAttributeUnsignedIntValue(i, 0);
    }

    // Values look like "10.0dip", "2px", "12sp" or a @dimen reference.
    private float dimension(Context context, AttributeSet attrs, int i, String value) {
        int res = attrs.getAttributeResourceValue(i, 0);
        if (res != 0) {
            return context.getResources().getDimension(res);
        }
        String number = value.replaceAll("[^0-9.\\-]", "");
        float amount = number.isEmpty() ? 0 : Float.parseFloat(number);
        return value.endsWith("px") ? amount : amount * density;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        apply();
    }

    public void setCornerRadius(int cornerRadius) {
        this.cornerRadiusPx = cornerRadius * density;
        apply();
    }

    public void setStrokeWidth(int strokeWidth) {
        this.strokeWidthPx = strokeWidth * density;
        apply();
    }

    /** Called by the views once their height is known. */
    void onSizeChanged(int height) {
        if (radiusHalfHeight && height > 0) {
            cornerRadiusPx = height / 2f;
            apply();
        }
    }

    private void apply() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(backgroundColor);
        drawable.setCornerRadius(cornerRadiusPx);
        drawable.setStroke(Math.round(strokeWidthPx), strokeColor);
        view.setBackground(drawable);
    }
}
