/*
 * Adapts a BaseQuickAdapter child-click callback to an ItemChildClickHost. It passes the adapter,
 * the clicked view and the position to handleItemChildClick unchanged, so the host needs no
 * listener of its own.
 */
package com.live.fox.dialog;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class ItemChildClickForwarder4 implements BaseQuickAdapter.OnItemChildClickListener {
    private final ItemChildClickHost delegate;

    public ItemChildClickForwarder4(ItemChildClickHost delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onItemChildClick(BaseQuickAdapter adapter, View v, int position) {
        delegate.handleItemChildClick(adapter, v, position);
    }
}
