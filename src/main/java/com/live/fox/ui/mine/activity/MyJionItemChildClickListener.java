/*
 * Routes clicks on child views inside rows of a BaseQuickAdapter list to
 * MyJionActivity.onItemChildClick, passing the adapter, the clicked view and the row position
 * unchanged.
 */
package com.live.fox.ui.mine.activity;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class MyJionItemChildClickListener implements BaseQuickAdapter.OnItemChildClickListener {
    private final MyJionActivity activity;

    public MyJionItemChildClickListener(MyJionActivity myJionActivity) {
        this.activity = myJionActivity;
    }

    @Override
    public final void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        this.activity.onItemChildClick(baseQuickAdapter, view, i);
    }
}
