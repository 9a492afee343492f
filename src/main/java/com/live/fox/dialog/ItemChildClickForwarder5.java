/*
 * Turns the adapter's item-child click callback into a call to GameModeDialog.onNumItemClick,
 * passing on the adapter, the clicked child view and the position untouched.
 */
package com.live.fox.dialog;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class ItemChildClickForwarder5 implements BaseQuickAdapter.OnItemChildClickListener {
    private final GameModeDialog delegate;

    public ItemChildClickForwarder5(GameModeDialog delegate) {
        this.delegate = delegate;
    }


    @Override
    public final void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        delegate.onNumItemClick(adapter, view, position);
    }
}
