/*
 * Calls PlayLiveActivity.runPendingAction when run, so that call can be posted or scheduled as a
 * Runnable.
 */
package com.live.fox.ui.live;

public final class PlayLiveActivityRunnable implements Runnable {
    private final PlayLiveActivity fragment;

    public PlayLiveActivityRunnable(PlayLiveActivity fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        this.fragment.runPendingAction();
    }
}
