/*
 * Nested scroll view that takes upward drags for itself until its scroll offset reaches
 * maxSlideDis. It records in onScrollChanged whether it sits at the top or the bottom, and while
 * at that edge it stops intercepting drags that move further toward it, so a child can scroll.
 */
package com.live.fox.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.core.widget.NestedScrollView;

public class MyNestedScrollView extends NestedScrollView {
    // 记录是否滑到底部
    private boolean isBottom = false;
    //记录是否滑到顶部
    private boolean isTop = false;
    /**
     * Only the two-argument constructor sets this; the other constructors leave it at 0, which
     * lets any upward move count.
     */
    private float touchSlop;
    private float downY;
    /**
     * Defaults to 0, so isBelowMaxSlide stays false and upward drags are not taken over until
     * setMaxslidedis gives a positive value.
     */
    private float maxSlideDis;


    public MyNestedScrollView(Context context) {
        super(context);
    }

    public MyNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
    }

    public MyNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    //能否继续拖动
    public boolean isBelowMaxSlide() {
        return getScrollY() < maxSlideDis;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dis = ev.getRawY() - downY;
                // 手指向上滑,并超过临界值
                if (dis < 0 && Math.abs(dis) >= touchSlop) {
                    // The event goes straight to this view's onTouchEvent and returns true, so
                    // children never see it while the view is below maxSlideDis.
                    if (isBelowMaxSlide()) {
                        //触发自身的onTouch事件
                        onTouchEvent(ev);
                        return true;
                    }
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // downY is recorded here as well as in dispatchTouchEvent, so both methods measure
                // from the same down position.
                downY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dis = ev.getRawY() - downY;
                Log.e("onTouchEvent", "===getRawY==>" + ev.getRawY() + "===dis==>" + dis + "==mdowny==>" + downY);
                Log.e("onTouchEvent", "===dis==>" + dis + "==isBottom==>" + isBottom + "=======>" + isTop);
                if (dis > 0 && isTop) {//顶部时下滑
                    // 这里设置事件没有拦截（如果想让里面的RecyclerView滑动就让它不拦截）
                    return false;
                }
                if (dis < 0 && isBottom) {//底部时上滑
                    return false;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        Log.e("onScrollChanged", "===isTop==>" + getScrollY());

        if (getScrollY() == 0) {
            Log.e("onScrollChanged", "===isTop==>");

            isBottom = false;
            isTop = true;
        } else {
            // Bottom means that the visible height inside the padding reaches the end of the first
            // child. For example, with a height of 1000, no padding and a 1600-tall child, this
            // holds at scrollY 600. A child must be present.
            if (getScrollY() + getHeight() - getPaddingTop() - getPaddingBottom() == getChildAt(0).getHeight()) {

                Log.e("onScrollChanged", "===else if==>");
                isBottom = true;
                isTop = false;
            } else {
                isBottom = false;
                isTop = false;
            }
        }

    }

    public void setMaxslidedis(float maxslidedis) {
        this.maxSlideDis = maxslidedis;
    }
}
