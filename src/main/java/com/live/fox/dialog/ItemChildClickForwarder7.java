/*
 * Forwards each item child click from a BaseQuickAdapter to GameModeDialog.onFirstTabItemClick,
 * passing the adapter, view and position unchanged.
 */
package com.live.fox.dialog;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class ItemChildClickForwarder7 implements BaseQuickAdapter.OnItemChildClickListener {

    private final GameModeDialog handler;

    public ItemChildClickForwarder7(GameModeDialog handler) {
        this.handler = handler;
    }

    @Override
    public final void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        handler.onFirstTabItemClick(adapter, view, position);
    }
}
