/*
 * Adapter item-click listener that forwards adapter, view and position to
 * LivePreviewActivity.onItemClick, so the activity owns the click handling while this object holds
 * only the activity.
 */
package com.live.fox.ui.home;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class LivePreviewItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    private final LivePreviewActivity activity;

    public LivePreviewItemClickListener(LivePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        activity.onItemClick(baseQuickAdapter, view, i);
    }
}
