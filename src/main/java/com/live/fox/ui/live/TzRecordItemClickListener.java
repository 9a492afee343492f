/*
 * Item-click listener that hands the adapter, clicked view and position to TzRecordFragment's
 * showDetailDialog, which handles the tapped row.
 */
package com.live.fox.ui.live;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class TzRecordItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    private final TzRecordFragment fragment;

    public TzRecordItemClickListener(TzRecordFragment tzRecordFragment) {
        this.fragment = tzRecordFragment;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        this.fragment.showDetailDialog(baseQuickAdapter, view, i);
    }
}
