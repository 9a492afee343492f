/*
 * Handler callback that hands every message to PlayLiveActivity.handleUiMessage and returns its
 * result, which tells the Handler whether the message was consumed.
 */
package com.live.fox.ui.live;

import android.os.Handler;
import android.os.Message;

public final class PlayLiveMessageHandler implements Handler.Callback {
    private final PlayLiveActivity activity;

    public PlayLiveMessageHandler(PlayLiveActivity playLiveActivity) {
        this.activity = playLiveActivity;
    }

    @Override
    public final boolean handleMessage(Message message) {
        return this.activity.handleUiMessage(message);
    }
}
