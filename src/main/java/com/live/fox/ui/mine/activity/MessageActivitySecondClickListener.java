package com.live.fox.ui.mine.activity;

import android.view.View;

/**
 * Action listener for click events from view(MessageActivity)
 */
public final class MessageActivitySecondClickListener implements View.OnClickListener {
    private final MessageActivity activity;

    /**
     * Builds a new action listener to handle click events from MessageActivity object
     *
     * @param activity The outer instance
     */
    public MessageActivitySecondClickListener(
            MessageActivity activity
    ) {
        this.activity = activity;
    }

    @Override
    public final void onClick(
            View source
    ) {
        // Kept apart from MessageActivityClickListener so another set of views routes to
        // onSecondaryClick instead of onPrimaryClick.
        activity.onSecondaryClick(source);
    }
}
