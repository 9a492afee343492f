/*
 * Adapter item-click callback for the third-account list, forwarding adapter, clicked view and
 * position unchanged to ThirdAccountActivity.onItemClick so the activity decides what a tap does.
 */
package com.live.fox.ui.mine.activity;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class ThirdAccountItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    // 持有 Activity 引用
    private final ThirdAccountActivity activity;

    // 构造传参
    public ThirdAccountItemClickListener(ThirdAccountActivity activity) {
        this.activity = activity;
    }

    // 实现唯一抽象方法
    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        activity.onItemClick(adapter, view, position);
    }
}
