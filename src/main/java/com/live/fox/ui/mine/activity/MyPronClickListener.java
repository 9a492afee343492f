package com.live.fox.ui.mine.activity;

import android.view.View;

/**
 * Forwards every click, together with the clicked view, to MyPronActivity.onViewClick.
 */
public final class MyPronClickListener implements View.OnClickListener {
    // 持有宿主 Activity
    private final MyPronActivity activity;

    // 构造传参
    public MyPronClickListener(MyPronActivity activity) {
        this.activity = activity;
    }

    // 实现 onClick，直接把 View 交给 onViewClick 方法
    @Override
    public final void onClick(View view) {
        activity.onViewClick(view);
    }
}
