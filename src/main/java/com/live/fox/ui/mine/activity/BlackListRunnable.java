/*
 * Runnable whose run calls BlackLIstActivity.initViews on whichever thread or handler executes it.
 */
package com.live.fox.ui.mine.activity;

public final class BlackListRunnable implements Runnable {
    private final BlackLIstActivity activity;

    public BlackListRunnable(BlackLIstActivity blackLIstActivity) {
        this.activity = blackLIstActivity;
    }

    @Override
    public final void run() {
        this.activity.initViews();
    }
}
