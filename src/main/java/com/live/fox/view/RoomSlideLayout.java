/*
 * onInterceptTouchEvent watches each gesture and takes it over only once the movement is clearly
 * vertical. From then on, onTouchEvent receives the rest of the gesture and, on release, compares
 * the total vertical travel with a density-scaled minimum. Both methods share the saved down
 * position.
 */
package com.live.fox.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Live room container that turns a clear vertical swipe into a room change: onSlide(1) for a
 * swipe up (next room), onSlide(-1) for a swipe down (previous room). Taps and horizontal moves
 * reach the children as usual.
 */
public class RoomSlideLayout extends FrameLayout {

    public interface OnSlideListener {
        void onSlide(int direction);
    }

    private final int minDistance;
    private final int touchSlop;
    private OnSlideListener listener;
    private float downX;
    private float downY;

    public RoomSlideLayout(Context context) {
        this(context, null);
    }

    public RoomSlideLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // 80 dp in pixels, e.g. 240 px at density 3; a shorter swipe reports nothing.
        minDistance = (int) (80 * getResources().getDisplayMetrics().density);
    }

    public void setOnSlideListener(OnSlideListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Example: with a slop of 8, dx 20 and dy 50 is taken over (50 > 8 and 50 > 40),
                // but dx 30 and dy 50 is not.
                float dx = Math.abs(ev.getX() - downX);
                float dy = Math.abs(ev.getY() - downY);
                // take over only clearly vertical moves
                return dy > touchSlop && dy > dx * 2;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            // Reached when no child took the down event; returning true keeps the rest of the
            // gesture coming to this view.
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                // After an intercept this view gets no DOWN of its own, so downY is the value
                // saved in onInterceptTouchEvent. A negative dy means the finger moved up, which
                // is reported as 1.
                float dy = event.getY() - downY;
                if (listener != null && Math.abs(dy) >= minDistance) {
                    listener.onSlide(dy < 0 ? 1 : -1);
                }
                return true;
            default:
                return true;
        }
    }
}
