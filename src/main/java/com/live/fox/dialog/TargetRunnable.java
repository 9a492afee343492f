/*
 * Runnable that, when run, calls runPendingTask on the RechargeUsdtDialog it was built with.
 */
package com.live.fox.dialog;

public final class TargetRunnable implements Runnable {

    private final RechargeUsdtDialog target;

    public TargetRunnable(RechargeUsdtDialog target) {
        this.target = target;
    }

    @Override
    public final void run() {
        target.runPendingTask();
    }

}
