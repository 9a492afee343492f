package com.live.fox.ui.mine.activity;

/**
 * Action listener for runnable events from view(RechargeActivity)
 */
public final class RechargeRefreshTask implements Runnable {
    private final RechargeActivity activity;

    /**
     * Builds a new action listener to handle runnable events from RechargeActivity object
     *
     * @param activity The outer instance
     */
    public RechargeRefreshTask(
            RechargeActivity activity
    ) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Holds no state of its own, so each run simply calls refresh on the captured activity.
        activity.refresh();
    }
}
