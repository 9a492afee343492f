/*
 * Passes each RoomSlideLayout slide event to PlayLiveActivity.onRoomSlide, with its int argument
 * unchanged.
 */
package com.live.fox.ui.live;

import com.live.fox.view.RoomSlideLayout;

public final class PlayLiveSlideListener implements RoomSlideLayout.OnSlideListener {
    private final PlayLiveActivity activity;

    public PlayLiveSlideListener(PlayLiveActivity playLiveActivity) {
        this.activity = playLiveActivity;
    }

    @Override
    public final void onSlide(int i) {
        this.activity.onRoomSlide(i);
    }
}
