/*
 * Adapter item-click callback with no state of its own. It passes the adapter, the clicked view
 * and the position straight to ChatActivity.onMessageItemClick.
 */
package com.live.fox.ui.chat;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class ChatItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    private final ChatActivity activity;

    public ChatItemClickListener(ChatActivity chatActivity) {
        this.activity = chatActivity;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        this.activity.onMessageItemClick(baseQuickAdapter, view, i);
    }
}
