package com.live.fox.ui.mine.activity;

import android.view.View;

/**
 * Action listener for click events from view(BalanceCenterActivity)
 */
public final class BalanceCenterClickListener implements View.OnClickListener {
    private final BalanceCenterActivity activity;

    /**
     * Builds a new action listener to handle click events from BalanceCenterActivity object
     *
     * @param activity The outer instance
     */
    public BalanceCenterClickListener(
            BalanceCenterActivity activity
    ) {
        this.activity = activity;
    }

    @Override
    public final void onClick(
            View source
    ) {
        // Every click on a view holding this listener reaches openService. Nothing checks which
        // view was tapped.
        activity.openService(source);
    }
}
