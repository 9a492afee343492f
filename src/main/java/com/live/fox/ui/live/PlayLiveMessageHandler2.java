/*
 * Forwards Handler messages to PlayLiveActivity.onHandlerMessage and returns its boolean as is;
 * true tells the Handler that the message needs no further handling.
 */
package com.live.fox.ui.live;

import android.os.Handler;
import android.os.Message;

public final class PlayLiveMessageHandler2 implements Handler.Callback {
    private final PlayLiveActivity activity;

    public PlayLiveMessageHandler2(PlayLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean handleMessage(Message msg) {
        return this.activity.onHandlerMessage(msg);
    }
}
