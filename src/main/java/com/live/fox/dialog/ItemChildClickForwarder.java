/*
 * Bridges BaseQuickAdapter's item-child-click callback to a DismissibleTask, handing over the
 * adapter, clicked child view and position so the owner decides what the click does.
 */
package com.live.fox.dialog;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class ItemChildClickForwarder implements BaseQuickAdapter.OnItemChildClickListener {
    private final DismissibleTask owner;

    public ItemChildClickForwarder(DismissibleTask owner) {
        this.owner = owner;
    }

    @Override
    public final void onItemChildClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
        owner.onItemChildClick(adapter, view, position);
    }
}
