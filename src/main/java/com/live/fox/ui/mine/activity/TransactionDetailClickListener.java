package com.live.fox.ui.mine.activity;

import android.view.View;

/**
 * Action listener for click events from view(TransactionDetailActivity)
 */
public final class TransactionDetailClickListener implements View.OnClickListener {
    private final TransactionDetailActivity activity;

    /**
     * Builds a new action listener to handle click events from TransactionDetailActivity object
     *
     * @param activity The outer instance
     */
    public TransactionDetailClickListener(
            TransactionDetailActivity activity
    ) {
        this.activity = activity;
    }

    @Override
    public final void onClick(
            View view
    ) {
        // Every click on a view holding this listener reaches onServiceClick, with no check on
        // which view was tapped.
        activity.onServiceClick(view);
    }
}
