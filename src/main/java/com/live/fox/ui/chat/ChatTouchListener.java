/*
 * Hands touch events on a view to ChatActivity.onListTouch and returns its boolean; returning true
 * there consumes the touch before the view's own handling.
 */
package com.live.fox.ui.chat;

import android.view.MotionEvent;
import android.view.View;

public final class ChatTouchListener implements View.OnTouchListener {
    private final ChatActivity activity;

    public ChatTouchListener(ChatActivity chatActivity) {
        this.activity = chatActivity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return this.activity.onListTouch(view, motionEvent);
    }
}
