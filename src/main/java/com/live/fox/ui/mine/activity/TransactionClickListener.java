package com.live.fox.ui.mine.activity;

import android.view.View;

/**
 * Action listener for click events from view(TransactionActivity)
 */
public final class TransactionClickListener implements View.OnClickListener {
    private final TransactionActivity activity;

    /**
     * Builds a new action listener to handle click events from TransactionActivity object
     *
     * @param activity The outer instance
     */
    public TransactionClickListener(
            TransactionActivity activity
    ) {
        this.activity = activity;
    }

    @Override
    public final void onClick(
            View source
    ) {
        // Whichever view carries this listener, a click goes straight to showTimeDialog; nothing
        // filters by view id here.
        activity.showTimeDialog(source);
    }
}
