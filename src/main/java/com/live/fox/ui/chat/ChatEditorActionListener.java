/*
 * Forwards keyboard editor actions from a TextView to ChatActivity.onInputEditorAction and returns
 * its boolean unchanged, so the activity decides whether the action counts as handled.
 */
package com.live.fox.ui.chat;

import android.view.KeyEvent;
import android.widget.TextView;

public final class ChatEditorActionListener implements TextView.OnEditorActionListener {
    private final ChatActivity activity;

    public ChatEditorActionListener(ChatActivity chatActivity) {
        this.activity = chatActivity;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        return this.activity.onInputEditorAction(textView, i, keyEvent);
    }
}
