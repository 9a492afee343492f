package com.live.fox.dialog;

/**
 * Asks the minute game sheet for its latest draw results when run.
 */
public final class RefreshResultRunnable implements Runnable {
    private final MinuteGameDialog dialog;

    public RefreshResultRunnable(MinuteGameDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        if (dialog.isAdded()) {
            dialog.reportBetClick();
        }
    }
}
