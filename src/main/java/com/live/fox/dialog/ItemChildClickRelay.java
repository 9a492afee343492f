/*
 * Passes item-child clicks from a BaseQuickAdapter to GameChipsDialog.onChipItemClick with the
 * same adapter, view and position, using the dialog fixed at construction.
 */
package com.live.fox.dialog;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class ItemChildClickRelay implements BaseQuickAdapter.OnItemChildClickListener {
    private final GameChipsDialog delegate;
    @Override
    public final void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        this.delegate.onChipItemClick(baseQuickAdapter,view,i);
    }
    public ItemChildClickRelay(GameChipsDialog delegate){
        this.delegate = delegate;
    }

}
