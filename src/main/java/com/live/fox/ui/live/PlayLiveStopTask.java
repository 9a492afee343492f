/*
 * Runnable that calls handleStop on the PlayLiveActivity it holds each time it runs.
 */
package com.live.fox.ui.live;

public final class PlayLiveStopTask implements Runnable {
    private final PlayLiveActivity activity;

    public PlayLiveStopTask(PlayLiveActivity playLiveActivity) {
        this.activity = playLiveActivity;
    }

    @Override
    public final void run() {
        this.activity.handleStop();
    }
}
