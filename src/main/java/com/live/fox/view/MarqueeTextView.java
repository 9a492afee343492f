/*
 * Scrolls a single line of text leftward in a loop and reports each completed pass. Attaching
 * starts a handler tick two seconds later when the text is non-empty. Each tick moves offset one
 * pixel left, redraws, and schedules the next tick 15 ms later. Detaching removes the pending
 * tick. onDraw paints the text at 20 plus offset on top of the normal TextView drawing.
 */
package com.live.fox.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.TextView;

@SuppressLint("AppCompatCustomView")
public class MarqueeTextView extends TextView {

    int textY = 0;

    Paint paint;
    private float startOffset;
    private float offset;
    private float textWidth;
    private String text;
    private int index;

    public int getIndex() {
        return index;
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    @SuppressLint("NewApi")
    protected void onAttachedToWindow() {
        if (text != null && !text.isEmpty()) {
            handler.sendEmptyMessageDelayed(0, 2000);
        }
        super.onAttachedToWindow();
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                // A pass ends only once offset is negative and its magnitude exceeds textWidth;
                // for example, with textWidth 100 the reset happens at offset -101, and scrolling
                // then restarts from startOffset.
                if (offset < 0 && Math.abs(offset) > textWidth) {

                    if (listener != null)
                        listener.onComplete();
                    offset = startOffset;
                } else {
                    --offset;
                }
                invalidate();
                handler.sendEmptyMessageDelayed(0, 15);
            }
        }
    };

    @Override
    protected void onDetachedFromWindow() {
        if (handler.hasMessages(0))
            handler.removeMessages(0);
        super.onDetachedFromWindow();
    }

    @Override
    @SuppressLint("NewApi")
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (text != null && !text.isEmpty())
            canvas.drawText(text, 20 + offset, textY, paint);
    }

    public interface OnCompleteListener {
        void onComplete();
    }

    private OnCompleteListener listener;

    /**
     * Only one listener is held, so a later call replaces the earlier one.
     */
    public void setOnCompleteListener(OnCompleteListener listener) {
        this.listener = listener;
    }

}
