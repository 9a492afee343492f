/*
 * Routes long presses on adapter items to ChatActivity.onMessageLongClick and returns that
 * method's result, so the activity alone decides whether the long press is reported as consumed.
 */
package com.live.fox.ui.chat;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class ChatItemLongClickListener implements BaseQuickAdapter.OnItemLongClickListener {
    private final ChatActivity activity;

    public ChatItemLongClickListener(ChatActivity chatActivity) {
        this.activity = chatActivity;
    }

    @Override
    public final boolean onItemLongClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        return this.activity.onMessageLongClick(baseQuickAdapter, view, i);
    }
}
