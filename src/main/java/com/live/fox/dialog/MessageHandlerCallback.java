/*
 * Handler callback that delegates each Message to ResultDialog.handleResultMessage and returns its
 * boolean, which tells the Handler whether the message was consumed.
 */
package com.live.fox.dialog;

import android.os.Handler;
import android.os.Message;

public final class MessageHandlerCallback implements Handler.Callback {
    private final ResultDialog target;

    public MessageHandlerCallback(ResultDialog target) {
        this.target = target;
    }

    @Override
    public final boolean handleMessage(Message message) {
        return target.handleResultMessage(message);
    }
}
