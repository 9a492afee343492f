package com.live.fox.ui.mine.activity;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Action listener for item child click events from adapter(BaseQuickAdapter)(RechargeActivity)
 */
public final class RechargeItemChildClickListener implements BaseQuickAdapter.OnItemChildClickListener {
    private final RechargeActivity activity;

    /**
     * Builds a new action listener to handle item child click events from BaseQuickAdapter object
     *
     * @param activity The outer instance
     */
    public RechargeItemChildClickListener(
            RechargeActivity activity
    ) {
        this.activity = activity;
    }

    @Override
    public final void onItemChildClick(
            BaseQuickAdapter adapter,
            View view,
            int position
    ) {
        // Fires for child views inside a row rather than the whole row. The tapped child is passed
        // so handleItemChildClick can branch on its id.
        activity.handleItemChildClick(adapter, view, position);
    }
}
