package com.live.fox.ui.mine.activity;

import com.live.fox.rxcommon.http.RxRoot;

/**
 * Action listener for runnable events from view(RxRootCallHandler)(BalanceCenterActivity)
 */
public final class BalanceCenterRxRootCallTask implements Runnable {
    private final BalanceCenterActivity.RxRootCallHandler owner;

    private final RxRoot rxRoot;

    /**
     * Builds a new action listener to handle runnable events from RxRootCallHandler object
     *
     * @param owner The outer instance
     * @param rxRoot The RxRoot
     */
    public BalanceCenterRxRootCallTask(
            BalanceCenterActivity.RxRootCallHandler owner,
            RxRoot rxRoot
    ) {
        this.owner = owner;

        this.rxRoot = rxRoot;
    }

    @Override
    public final void run() {
        // Same shape as BalanceCenterRxRootTask but bound to RxRootCallHandler. The captured
        // RxRoot is handed over unchanged each time the task runs.
        owner.handleResult(rxRoot);
    }
}
