/*
 * Handler.Callback that passes each Message to EditUserInfoActivity.onHandlerMessage.
 */
package com.live.fox.ui.mine.activity;

import android.os.Handler;
import android.os.Message;

public final class EditUserInfoHandlerCallback implements Handler.Callback {
    private final EditUserInfoActivity activity;

    public EditUserInfoHandlerCallback(EditUserInfoActivity editUserInfoActivity) {
        this.activity = editUserInfoActivity;
    }

    @Override
    public final boolean handleMessage(Message message) {
        // The returned boolean goes back to Handler, and true stops the Handler's own
        // handleMessage from also running.
        return this.activity.onHandlerMessage(message);
    }
}
