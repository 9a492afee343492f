/*
 * A Runnable that calls PlayLiveActivity.runPendingAction each time it runs, wherever it is
 * posted.
 */
package com.live.fox.ui.live;

public final class PlayLiveRunnable implements Runnable {
    private final PlayLiveActivity activity;

    public PlayLiveRunnable(PlayLiveActivity playLiveActivity) {
        this.activity = playLiveActivity;
    }

    @Override
    public final void run() {
        this.activity.runPendingAction();
    }
}
