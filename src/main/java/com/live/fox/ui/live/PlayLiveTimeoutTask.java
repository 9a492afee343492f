/*
 * Runnable that calls handleTimeout on the PlayLiveActivity it was created with, each time it
 * runs.
 */
package com.live.fox.ui.live;

public final class PlayLiveTimeoutTask implements Runnable {
    private final PlayLiveActivity activity;

    public PlayLiveTimeoutTask(PlayLiveActivity playLiveActivity) {
        this.activity = playLiveActivity;
    }

    @Override
    public final void run() {
        this.activity.handleTimeout();
    }
}
