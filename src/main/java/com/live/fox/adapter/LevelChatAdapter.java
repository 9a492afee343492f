/*
 * Shows each ChatEntity's content as the text of tv_message and makes that view report taps
 * through the adapter's child-click listener.
 */
package com.live.fox.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.fox.R;
import com.live.fox.entity.ChatEntity;

public class LevelChatAdapter extends BaseQuickAdapter<ChatEntity, BaseViewHolder> {
    /**
     * Protected, so only subclasses or same-package classes can construct it.
     */
    protected LevelChatAdapter() {
        super(0);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChatEntity item) {
        ((TextView) helper.getView(R.id.tv_message)).setText(item.getContent());
        helper.addOnClickListener(R.id.tv_message);
    }
}
