package com.live.fox.ui.mine.activity;

import android.graphics.Bitmap;

/**
 * Action listener for runnable events from view(RechargeActivity)
 */
public final class RechargeBitmapTask implements Runnable {
    private final RechargeActivity activity;

    private final Bitmap bitmap;

    /**
     * Builds a new action listener to handle runnable events from RechargeActivity object
     *
     * @param activity The outer instance
     * @param bitmap The Bitmap
     */
    public RechargeBitmapTask(
            RechargeActivity activity,
            Bitmap bitmap
    ) {
        this.activity = activity;
        this.bitmap = bitmap;
    }

    @Override
    public final void run() {
        // The bitmap is captured when the task is created, so onBitmapLoaded receives that
        // instance whenever the task runs.
        activity.onBitmapLoaded(bitmap);
    }
}
