/*
 * Routes clicks on child views inside rows of a BaseQuickAdapter list to
 * BlackLIstActivity.onItemChildClick.
 */
package com.live.fox.ui.mine.activity;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class BlackListItemChildClickListener implements BaseQuickAdapter.OnItemChildClickListener {
    private final BlackLIstActivity activity;

    public BlackListItemChildClickListener(BlackLIstActivity blackLIstActivity) {
        this.activity = blackLIstActivity;
    }

    @Override
    public final void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        this.activity.onItemChildClick(baseQuickAdapter, view, i);
    }
}
