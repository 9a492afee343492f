package com.live.fox.ui.mine.activity;

import android.view.View;

/**
 * Action listener for click events from view(MessageActivity)
 */
public final class MessageActivityClickListener implements View.OnClickListener {
    private final MessageActivity activity;

    /**
     * Builds a new action listener to handle click events from MessageActivity object
     *
     * @param activity The outer instance
     */
    public MessageActivityClickListener(
            MessageActivity activity
    ) {
        this.activity = activity;
    }

    @Override
    public final void onClick(
            View source
    ) {
        // Every click is forwarded unchanged to onPrimaryClick. Which view was tapped is left for
        // the activity to decide.
        activity.onPrimaryClick(source);
    }
}
