// Stand-in for LineProView (com.liys.view), not served here.
package com.liys.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/** Horizontal progress bar with round ends; progress is a percentage (0-100). */
public class LineProView extends View {
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private double progress;

    public LineProView(Context context) {
        this(context, null);
    }

    public LineProView(Context context, AttributeSet attrs) {
        super(context, attrs);
        trackPaint.setColor(0xFFE5E5E5);
        progressPaint.setColor(0xFFFF5A5A);
    }

    public void setProgress(double progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = getHeight() / 2f;
        rect.set(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(rect, radius, radius, trackPaint);
        float filled = (float) (getWidth() * progress / 100);
        if (filled > 0) {
            rect.set(0, 0, Math.max(filled, 2 * radius), getHeight());
            canvas.drawRoundRect(rect, radius, radius, progressPaint);
        }
    }
}
