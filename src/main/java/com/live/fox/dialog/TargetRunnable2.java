/*
 * Runnable that, when run, calls reportBetClick on the MinuteGameDialog it was built with.
 */
package com.live.fox.dialog;

public final class TargetRunnable2 implements Runnable {

    private final MinuteGameDialog target;

    public TargetRunnable2(MinuteGameDialog target) {
        this.target = target;
    }

    @Override
    public final void run() {
        target.reportBetClick();
    }

}
