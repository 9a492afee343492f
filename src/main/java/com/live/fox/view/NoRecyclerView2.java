/*
 * RecyclerView that consumes no touches: dispatchTouchEvent returns false for every event without
 * calling super, so the list never scrolls from a touch and its parent handles each event.
 */
package com.live.fox.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

public class NoRecyclerView2 extends RecyclerView {

    public NoRecyclerView2(Context context) {
        super(context);
    }

    public NoRecyclerView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoRecyclerView2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setCanSlide(boolean canSlide) {
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }
}
