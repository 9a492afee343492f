/*
 * Hands the integer action chosen in LiveMoreDialogFragment to PlayLiveActivity.onMoreAction
 * unchanged.
 */
package com.live.fox.ui.live;

public final class PlayLiveActivityCallback implements LiveMoreDialogFragment.OnMoreActionListener {
    private final PlayLiveActivity fragment;

    public PlayLiveActivityCallback(PlayLiveActivity fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAction(int i) {
        this.fragment.onMoreAction(i);
    }
}
