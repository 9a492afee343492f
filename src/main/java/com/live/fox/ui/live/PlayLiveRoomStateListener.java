/*
 * Keyboard change listener that forwards the shown flag and the accompanying integer, unchanged,
 * to PlayLiveActivity's onKeyboardStateChanged.
 */
package com.live.fox.ui.live;

import com.live.fox.utils.KeyboardUtils;

public final class PlayLiveRoomStateListener implements KeyboardUtils.OnKeyboardChangeListener {
    private final PlayLiveActivity activity;

    public PlayLiveRoomStateListener(PlayLiveActivity playLiveActivity) {
        this.activity = playLiveActivity;
    }

    @Override
    public final void onKeyboardChanged(boolean shown, int i) {
        this.activity.onKeyboardStateChanged(shown, i);
    }
}
