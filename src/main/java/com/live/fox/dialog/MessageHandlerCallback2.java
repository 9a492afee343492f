/*
 * A Handler callback that hands every message to the LuckyAirshipDialog and returns its result.
 * When that result is true, the Handler skips its own handleMessage.
 */
package com.live.fox.dialog;

import android.os.Handler;
import android.os.Message;

public final class MessageHandlerCallback2 implements Handler.Callback {
    private final LuckyAirshipDialog messageHandler;

    public MessageHandlerCallback2(LuckyAirshipDialog messageHandler) {
        this.messageHandler = messageHandler;
    }

    @Override
    public final boolean handleMessage(Message message) {
        return this.messageHandler.handleMessage(message);
    }
}
