package com.live.fox.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView whose edge behaviour comes from the flags set through setTop and setBottom, not
 * from its own scroll position.
 */
public class NoRecyclerView extends RecyclerView {
    // 记录是否滑到底部
    boolean isBottom = false;
    //记录是否滑到顶部
    boolean isTop = false;

    private float downY;

    public NoRecyclerView(Context context) {
        super(context);
    }

    public NoRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setCanSlide(boolean canSlide) {
    }

    public void setBottom(boolean bottom) {
        this.isBottom = bottom;
    }

    public void setTop(boolean top) {
        this.isTop = top;
    }

    /**
     * Passes events on to the RecyclerView's own touch handling and returns its result. At an
     * edge, moving toward that edge returns false early without blocking the
     * parent, so the parent can take the drag. Every other event asks the parent not to intercept.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dis = ev.getRawY() - downY;
                Log.e("onTouchEvent", "===isTop==>" + isTop + "===dis==>" + dis + "==isBottom==>" + isBottom);
                if (dis > 0 && isTop) {//顶部时下滑
                    return false;
                }
                if (dis < 0 && isBottom) {//底部时上滑
                    return false;
                }
                break;
        }
        getParent().requestDisallowInterceptTouchEvent(true);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dis = ev.getRawY() - downY;
                Log.e("onTouchEvent", "===isTop==>" + isTop + "===dis==>" + dis + "==isBottom==>" + isBottom);
                if (dis > 0 && isTop) {//顶部时下滑
                    // 这里设置事件没有拦截
                    return false;
                }
                if (dis < 0 && isBottom) {//底部时上滑
                    return false;
                }

                break;
        }
        // Outside the edge cases the parent is told not to intercept, and this view claims the
        // event.
        getParent().requestDisallowInterceptTouchEvent(true);
        return true;
    }
}
