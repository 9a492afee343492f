package com.live.fox.ui.mine.activity;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Action listener for item click events from adapter(BaseQuickAdapter)(RechargeActivity)
 */
public final class RechargeItemSecondClickListener implements BaseQuickAdapter.OnItemClickListener {
    private final RechargeActivity activity;

    /**
     * Builds a new action listener to handle item click events from BaseQuickAdapter object
     *
     * @param activity The outer instance
     */
    public RechargeItemSecondClickListener(
            RechargeActivity activity
    ) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(
            BaseQuickAdapter adapter,
            View view,
            int position
    ) {
        // Same interface as RechargeItemClickListener, but routed to handleSecondItemClick. The
        // adapter using it therefore gets handling separate from handleItemClick.
        activity.handleSecondItemClick(adapter, view, position);
    }
}
