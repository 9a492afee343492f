/*
 * Holds a message and a boolean given at construction and, when run, passes both unchanged to the
 * stored BindCardActivity.ResultHandler's onResult.
 */
package com.live.fox.ui.mine.activity.moneyout;

public final class BindCardRunnable implements Runnable {
    private final BindCardActivity.ResultHandler target;
    private final String message;
    private final boolean flag;

    public BindCardRunnable(BindCardActivity.ResultHandler target, String message, boolean flag) {
        this.target = target;
        this.message = message;
        this.flag = flag;
    }

    @Override
    public final void run() {
        this.target.onResult(this.message, this.flag);
    }
}
