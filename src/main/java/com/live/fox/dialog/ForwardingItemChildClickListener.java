/*
 * Passes each item-child click from a quick adapter to the host's handleItemChildClick, with the
 * same adapter, clicked child view and position.
 */
package com.live.fox.dialog;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class ForwardingItemChildClickListener implements BaseQuickAdapter.OnItemChildClickListener {
    public ForwardingItemChildClickListener(ItemChildClickHost delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onItemChildClick(BaseQuickAdapter adapter, View v, int position) {
        delegate.handleItemChildClick(adapter, v, position);
    }

    private final ItemChildClickHost delegate;
}
