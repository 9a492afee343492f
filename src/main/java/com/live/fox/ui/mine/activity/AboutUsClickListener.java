package com.live.fox.ui.mine.activity;

import android.view.View;

/**
 * Action listener for click events from view(AboutUsActivity)
 */
public final class AboutUsClickListener implements View.OnClickListener {
    private final AboutUsActivity activity;

    /**
     * Builds a new action listener to handle click events from AboutUsActivity object
     *
     * @param activity The outer instance
     */
    public AboutUsClickListener(
            AboutUsActivity activity
    ) {
        this.activity = activity;
    }

    @Override
    public final void onClick(
            View view
    ) {
        // No check on the view happens here. Every click on a view bearing this listener reaches
        // onBackClick.
        activity.onBackClick(view);
    }
}
