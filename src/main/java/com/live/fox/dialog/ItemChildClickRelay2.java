/*
 * Passes each item-child click from a BaseQuickAdapter unchanged to
 * GameResultFragment.onItemChildClicked, so the fragment handles row-child taps in its own method.
 */
package com.live.fox.dialog;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class ItemChildClickRelay2 implements BaseQuickAdapter.OnItemChildClickListener {
    private final GameResultFragment handler;

    public ItemChildClickRelay2(GameResultFragment handler) {
        this.handler = handler;
    }

    @Override
    public final void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        handler.onItemChildClicked(adapter, view, position);
    }
}
