/*
 * Adapter item-click callback that hands the adapter, clicked view and position unchanged to
 * LiveRecordActivity.onItemClick, so the list's click handling stays in the activity.
 */
package com.live.fox.ui.mine.activity;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class LiveRecordItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    private final LiveRecordActivity activity;

    public LiveRecordItemClickListener(LiveRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        activity.onItemClick(adapter, view, position);
    }
}
