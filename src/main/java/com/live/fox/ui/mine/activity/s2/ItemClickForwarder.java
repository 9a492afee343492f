/*
 * Forwards item clicks from a BaseQuickAdapter list to AnchorListFragment.handleItemClick with the
 * same adapter, view and position.
 */
package com.live.fox.ui.mine.activity.s2;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class ItemClickForwarder implements BaseQuickAdapter.OnItemClickListener {
    private final AnchorListFragment handler;

    public ItemClickForwarder(AnchorListFragment fragment) {
        this.handler = fragment;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        handler.handleItemClick(adapter, view, position);
    }
}
