// Stand-in for MarqueeView (com.marquee.dingrui.marqueeviewlib), not served here.
package com.marquee.dingrui.marqueeviewlib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/** One line of text that scrolls right to left, over and over. */
public class MarqueeView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float speedPx;
    private String content = "";
    private float offset;

    public MarqueeView(Context context) {
        this(context, null);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFF333333);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13,
                context.getResources().getDisplayMetrics()));
        speedPx = context.getResources().getDisplayMetrics().density;
    }

    public void setContent(String content) {
        this.content = content == null ? "" : content;
        offset = getWidth();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        int height = (int) Math.ceil(fm.descent - fm.ascent) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (content.isEmpty()) {
            return;
        }
        Paint.FontMetrics fm = paint.getFontMetrics();
        float baseline = (getHeight() - fm.ascent - fm.descent) / 2f;
        canvas.drawText(content, offset, baseline, paint);
        offset -= speedPx;
        if (offset < -paint.measureText(content)) {
            offset = getWidth();
        }
        if (isShown()) {
            postInvalidateOnAnimation();
        }
    }
}
