/*
 * A RecyclerView that never intercepts touches, so each touch sequence goes to its child views
 * even after movement starts.
 */
package com.live.fox.view;

import android.content.Context;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

public class InterceptRecyclerView extends RecyclerView {
    public InterceptRecyclerView(Context context) {
        super(context);
    }
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false; // 始终不拦截，触摸事件交给子view处理
    }
}
