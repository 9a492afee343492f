package com.live.fox.ui.mine.activity;

import android.widget.TextView;

/**
 * Action listener for runnable events from view(TransactionActivity)
 */
public final class TransactionTextUpdateTask implements Runnable {
    private final TransactionActivity activity;

    private final TextView textView;

    /**
     * Builds a new action listener to handle runnable events from TransactionActivity object
     *
     * @param activity The outer instance
     * @param textView The TextView
     */
    public TransactionTextUpdateTask(
            TransactionActivity activity,
            TextView textView
    ) {
        this.activity = activity;
        this.textView = textView;
    }

    @Override
    public final void run() {
        // The TextView is fixed when the task is created, so a later run still saves the position
        // for that same view.
        activity.savePosition(textView);
    }
}
