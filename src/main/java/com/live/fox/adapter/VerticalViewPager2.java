package com.live.fox.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Same as VerticalViewPager, but touches are mapped against a fixed height of 2000 instead of the
 * view height.
 */
public class VerticalViewPager2 extends ViewPager {

    public VerticalViewPager2(Context context) {
        super(context);
        init();
    }

    public VerticalViewPager2(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private class VerticalPageTransformer2 implements PageTransformer {

        @Override
        public void transformPage(View view, float position) {
            // position is the page's offset from the current page, in pages. Pages more than one
            // page away are hidden.
            if (position < -1) { // [-Infinity,-1)
                // This page is way off-screen to the left.
                view.setAlpha(0);

            } else if (position <= 1) { // [-1,1]
                view.setAlpha(1);

                // Counteract the default slide transition
                view.setTranslationX(view.getWidth() * -position);

                //set Y position to swipe in from top
                float yPosition = position * view.getHeight();
                view.setTranslationY(yPosition);

            } else { // (1,+Infinity]
                // This page is way off-screen to the right.
                view.setAlpha(0);
            }
        }
    }

    // Swaps X and Y, using a fixed height of 2000 instead of the view height
    private MotionEvent swapXY(MotionEvent ev) {
        float width = getWidth();
        // With a width of 1080, a touch at y=1000 becomes x=540 whatever the real height is, and
        // x=540 becomes y=1000.
        float height1 = 2000;

        float newX = (ev.getY() / height1) * width;
        float newY = (ev.getX() / width) * height1;

        ev.setLocation(newX, newY);

        return ev;
    }

    private void init() {
        setPageTransformer(true, new VerticalPageTransformer2());
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        swapXY(ev);
        boolean intercepted = super.onInterceptTouchEvent(ev);
        // The second swap restores the original point for child views, since the same constants
        // are used both ways.
        swapXY(ev);
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The event is not swapped back after this call.
        return super.onTouchEvent(swapXY(ev));
    }
}
