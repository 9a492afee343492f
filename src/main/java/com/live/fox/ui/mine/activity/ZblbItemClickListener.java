/*
 * Routes whole-row clicks from a BaseQuickAdapter list to ZblbActivity.toggleExpanded, passing the
 * adapter, the clicked view and the row position i unchanged.
 */
package com.live.fox.ui.mine.activity;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class ZblbItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    private final ZblbActivity activity;

    public ZblbItemClickListener(ZblbActivity zblbActivity) {
        this.activity = zblbActivity;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        this.activity.toggleExpanded(baseQuickAdapter, view, i);
    }
}
