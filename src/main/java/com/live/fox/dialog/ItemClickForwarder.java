/*
 * Turns a BaseQuickAdapter item click into a call to GameCoinChangeDialog.onNumberClick, adding
 * the list given at construction ahead of the adapter, view and position it receives.
 */
package com.live.fox.dialog;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public final class ItemClickForwarder implements BaseQuickAdapter.OnItemClickListener {
    private final GameCoinChangeDialog owner;
    private final List items;

    public ItemClickForwarder(GameCoinChangeDialog owner, List items) {
        this.owner = owner;
        this.items = items;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        owner.onNumberClick(items, adapter, view, position);
    }
}
