package com.live.fox.ui.mine.activity;

import com.live.fox.rxcommon.http.RxRoot;

/**
 * Action listener for runnable events from view(BalanceCenterActivity)
 */
public final class BalanceCenterRxRootTask implements Runnable {
    private final BalanceCenterActivity.RxRootHandler owner;

    private final RxRoot rxRoot;

    /**
     * Builds a new action listener to handle runnable events from BalanceCenterActivity object
     *
     * @param owner The outer instance
     * @param rxRoot The RxRoot
     */
    public BalanceCenterRxRootTask(
            BalanceCenterActivity.RxRootHandler owner,
            RxRoot rxRoot
    ) {
        this.owner = owner;

        this.rxRoot = rxRoot;
    }

    /**
     * The RxRoot captured at construction is delivered as-is, so the handler sees the value from
     * when the task was built.
     */
    @Override
    public final void run() {
        owner.handleResult(rxRoot);
    }
}
