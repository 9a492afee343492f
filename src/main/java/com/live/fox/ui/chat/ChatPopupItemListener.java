/*
 * Bridges QPopuWindow list selections to ChatActivity.onPopupItemClick, passing the view,
 * letterPosition and itemPosition through in the same order.
 */
package com.live.fox.ui.chat;

import android.view.View;

public final class ChatPopupItemListener implements cn.andy.qpopuwindow.QPopuWindow.OnPopuListItemListener {
    private final ChatActivity activity;

    public ChatPopupItemListener(ChatActivity chatActivity) {
        this.activity = chatActivity;
    }

    @Override
    public final void onPopuListItemClick(View view, int letterPosition, int itemPosition) {
        this.activity.onPopupItemClick(view, letterPosition, itemPosition);
    }
}
