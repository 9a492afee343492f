/*
 * Adapts the more-actions dialog callback to PlayLiveActivity, forwarding the chosen action code
 * to handleMoreAction without interpreting it.
 */
package com.live.fox.ui.live;

public final class PlayLiveCallbackListener implements LiveMoreDialogFragment.OnMoreActionListener {
    private final PlayLiveActivity activity;

    public PlayLiveCallbackListener(PlayLiveActivity playLiveActivity) {
        this.activity = playLiveActivity;
    }

    @Override
    public final void onAction(int i) {
        this.activity.handleMoreAction(i);
    }
}
