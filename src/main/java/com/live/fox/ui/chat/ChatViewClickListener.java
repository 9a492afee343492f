/*
 * Shared click listener that sends any view it is attached to into ChatActivity.onViewClick, which
 * picks the handling for that view.
 */
package com.live.fox.ui.chat;

import android.view.View;

public final class ChatViewClickListener implements View.OnClickListener {
    private final ChatActivity activity;

    public ChatViewClickListener(ChatActivity chatActivity) {
        this.activity = chatActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onViewClick(view);
    }
}
