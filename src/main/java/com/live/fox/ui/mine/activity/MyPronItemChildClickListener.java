/*
 * Routes clicks on child views inside rows of a BaseQuickAdapter list to
 * MyPronActivity.onItemChildClick, passing the adapter, the clicked view and the row position
 * unchanged.
 */
package com.live.fox.ui.mine.activity;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class MyPronItemChildClickListener implements BaseQuickAdapter.OnItemChildClickListener {
    private final MyPronActivity activity;

    public MyPronItemChildClickListener(MyPronActivity myPronActivity) {
        this.activity = myPronActivity;
    }

    @Override
    public final void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        this.activity.onItemChildClick(baseQuickAdapter, view, i);
    }
}
