package com.live.fox.ui.mine.activity;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Action listener for item click events from adapter(BaseQuickAdapter)(RechargeActivity)
 */
public final class RechargeItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    private final RechargeActivity activity;

    /**
     * Builds a new action listener to handle item click events from BaseQuickAdapter object
     *
     * @param activity The outer instance
     */
    public RechargeItemClickListener(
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
        // Adapter, row view and position pass through untouched. The position indexes that
        // adapter, so handleItemClick should read the item from it.
        activity.handleItemClick(adapter, view, position);
    }
}
