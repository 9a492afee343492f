/*
 * Routes whole-row clicks from a BaseQuickAdapter list to MyGameRecordActivity.onItemClick,
 * passing the adapter, the clicked view and the row position i unchanged.
 */
package com.live.fox.ui.mine.activity;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class MyGameRecordItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    private final MyGameRecordActivity activity;

    public MyGameRecordItemClickListener(MyGameRecordActivity myGameRecordActivity) {
        this.activity = myGameRecordActivity;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        this.activity.onItemClick(baseQuickAdapter, view, i);
    }
}
