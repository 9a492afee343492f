package com.live.fox.ui.mine.activity;

import android.view.View;

/**
 * Action listener for click events from view(TransactionActivity)
 */
public final class TransactionSecondClickListener implements View.OnClickListener {
    private final TransactionActivity activity;

    /**
     * Builds a new action listener to handle click events from TransactionActivity object
     *
     * @param activity The outer instance
     */
    public TransactionSecondClickListener(
            TransactionActivity activity
    ) {
        this.activity = activity;
    }

    @Override
    public final void onClick(
            View source
    ) {
        // Separate from TransactionClickListener: views using this one reach onFilterClick rather
        // than showTimeDialog, with the clicked view passed through.
        activity.onFilterClick(source);
    }
}
