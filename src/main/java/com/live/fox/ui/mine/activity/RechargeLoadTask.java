package com.live.fox.ui.mine.activity;

/**
 * Action listener for runnable events from view(RechargeActivity)
 */
public final class RechargeLoadTask implements Runnable {
    private final RechargeActivity activity;

    /**
     * Builds a new action listener to handle runnable events from RechargeActivity object
     *
     * @param activity The outer instance
     */
    public RechargeLoadTask(
            RechargeActivity activity
    ) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Stateless: each run calls loadData on the captured activity, so posting it twice loads
        // twice.
        activity.loadData();
    }
}
