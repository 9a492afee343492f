package com.live.fox.ui.mine.activity;

import android.view.View;

/**
 * Action listener for click events from view(TransactionDetailActivity)
 */
public final class TransactionDetailSecondClickListener implements View.OnClickListener {
    private final TransactionDetailActivity activity;

    /**
     * Builds a new action listener to handle click events from TransactionDetailActivity object
     *
     * @param activity The outer instance
     */
    public TransactionDetailSecondClickListener(
            TransactionDetailActivity activity
    ) {
        this.activity = activity;
    }

    @Override
    public final void onClick(
            View view
    ) {
        // Paired with TransactionDetailClickListener: views using this one reach onCopyClick
        // instead of onServiceClick.
        activity.onCopyClick(view);
    }
}
