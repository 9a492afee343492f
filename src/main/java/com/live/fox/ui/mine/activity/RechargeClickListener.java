package com.live.fox.ui.mine.activity;

import android.view.View;

/**
 * Action listener for click events from view(RechargeActivity)
 */
public final class RechargeClickListener implements View.OnClickListener {
    private final RechargeActivity activity;

    /**
     * Builds a new action listener to handle click events from RechargeActivity object
     *
     * @param activity The outer instance
     */
    public RechargeClickListener(
            RechargeActivity activity
    ) {
        this.activity = activity;
    }

    @Override
    public final void onClick(
            View source
    ) {
        // No filtering by view id here. handleViewClick receives every click and must branch on
        // the source itself.
        activity.handleViewClick(source);
    }
}
