package com.live.fox.ui.mine.activity;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Action listener for item child click events from adapter(BaseQuickAdapter)(BalanceCenterActivity)
 */
public final class BalanceCenterItemChildClickListener implements BaseQuickAdapter.OnItemChildClickListener {
    private final BalanceCenterActivity activity;

    /**
     * Builds a new action listener to handle item child click events from BaseQuickAdapter object
     *
     * @param activity The outer instance
     */
    public BalanceCenterItemChildClickListener(BalanceCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Child-view taps within a row go to onRefreshClick with the adapter and position, so the
        // activity resolves the row from that adapter.
        activity.onRefreshClick(adapter, view, position);
    }
}
