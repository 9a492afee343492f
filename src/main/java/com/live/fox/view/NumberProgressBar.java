/*
 * Draws the reached line, then a percentage label right after it, then the remaining line in grey.
 * setMax and setProgress keep max at least 1 and progress in 0..max, then invalidate. The height
 * is the label's font spacing plus 4 dp.
 */
package com.live.fox.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Horizontal progress line with the percentage written after the reached part.
 */
public class NumberProgressBar extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private int max = 100;
    private int progress;

    public NumberProgressBar(Context context) {
        this(context, null);
    }

    public NumberProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        paint.setTextSize(10 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setMax(int max) {
        // A max of at least 1 keeps the divisions in onDraw from dividing by zero; progress is
        // trimmed to the new max.
        this.max = Math.max(1, max);
        this.progress = Math.min(this.progress, this.max);
        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(max, progress));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int h = (int) (paint.getFontSpacing() + 4 * density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Integer division truncates: progress 1 of max 3 shows 33%.
        String label = progress * 100 / max + "%";
        float textWidth = paint.measureText(label);
        float gap = 3 * density;
        // Space is kept for the label and a gap on each side, so at full progress the label ends
        // at the right edge.
        float usable = getWidth() - textWidth - 2 * gap;
        // E.g. width 300, label 30 and gap 6: usable is 228, and 50 of 100 gives reached 114,
        // label at 120 and grey from 156.
        float reached = usable * progress / max;
        float cy = getHeight() / 2f;
        paint.setStrokeWidth(2 * density);
        paint.setColor(0xFFFF5E8E);
        canvas.drawLine(0, cy, reached, cy, paint);
        // The baseline is centred on cy the same way as in CustomProgressBar.
        canvas.drawText(label, reached + gap, cy - (paint.descent() + paint.ascent()) / 2, paint);
        paint.setColor(0xFFCCCCCC);
        canvas.drawLine(reached + textWidth + 2 * gap, cy, getWidth(), cy, paint);
    }
}
