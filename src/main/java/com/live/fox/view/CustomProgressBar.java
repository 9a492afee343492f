/*
 * Draws a pill-shaped bar in layers: a light grey track, the second progress in a translucent
 * state colour, the progress in the full state colour, then the label in the middle. The setters
 * clamp percentages to 0..100 and invalidate, so onDraw repaints from the new fields. One Paint
 * and one RectF serve every layer, so the colour and rectangle are reset before each draw.
 */
package com.live.fox.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Rounded progress bar with two layers (progress over a lighter second progress, both in percent)
 * and a centred label. The state picks the fill colour.
 */
public class CustomProgressBar extends View {

    /** Fill colours by state. */
    public static final int STATE_IDLE = 100;
    public static final int STATE_RUNNING = 101;
    public static final int STATE_COLLECTING = 102;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int progress;
    private int progress2;
    private int state = STATE_IDLE;
    private String text = "";

    public CustomProgressBar(Context context) {
        this(context, null);
    }

    public CustomProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        // 11 is scaled by scaledDensity, so the label follows the user's font-size setting as sp
        // would.
        paint.setTextSize(11 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setProgress(int percent) {
        // Keeps the fill inside the view: 150 becomes 100 and -5 becomes 0.
        progress = Math.max(0, Math.min(100, percent));
        invalidate();
    }

    public void setProgress2(int percent) {
        progress2 = Math.max(0, Math.min(100, percent));
        invalidate();
    }

    public void setState(int state) {
        this.state = state;
        invalidate();
    }

    public void setText(String text) {
        this.text = text == null ? "" : text;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        // A corner radius of half the height gives fully rounded ends.
        float r = h / 2;
        paint.setColor(0xFFEDEDED);
        rect.set(0, 0, w, h);
        canvas.drawRoundRect(rect, r, r, paint);
        // Any state other than COLLECTING or RUNNING, unknown values included, draws grey.
        int fill = state == STATE_COLLECTING ? 0xFFFF5E8E : state == STATE_RUNNING ? 0xFF5E9BFF : 0xFFBDBDBD;
        // Keeps the RGB of the fill and sets alpha to 0x66, so the second layer is a lighter
        // shade; it is drawn before progress, which covers it where both overlap.
        paint.setColor((fill & 0x00FFFFFF) | 0x66000000);
        rect.set(0, 0, w * progress2 / 100f, h);
        canvas.drawRoundRect(rect, r, r, paint);
        paint.setColor(fill);
        rect.set(0, 0, w * progress / 100f, h);
        canvas.drawRoundRect(rect, r, r, paint);
        paint.setColor(0xFF333333);
        // ascent is negative, so subtracting half of descent + ascent moves the baseline down and
        // centres the glyphs on h / 2.
        canvas.drawText(text, w / 2, h / 2 - (paint.descent() + paint.ascent()) / 2, paint);
    }
}
