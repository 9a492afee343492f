/*
 * Routes item clicks from the MyPron list adapter to MyPronActivity.onItemClick, passing the
 * adapter, clicked view and position through without reading or changing any of them.
 */
package com.live.fox.ui.mine.activity;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class MyPronItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    // 目标 Activity 引用
    private final MyPronActivity activity;

    // 构造注入
    public MyPronItemClickListener(MyPronActivity activity) {
        this.activity = activity;
    }

    // 接口实现，直接调用原方法
    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        activity.onItemClick(adapter, view, position);
    }
}
