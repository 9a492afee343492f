/*
 * Passes each item-child click from a BaseQuickAdapter straight to ChipsDialog.onChipSelected with
 * the same adapter, view and position.
 */
package com.live.fox.dialog;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class ItemChildClickForwarder3 implements BaseQuickAdapter.OnItemChildClickListener {
    private final ChipsDialog handler;

    public ItemChildClickForwarder3(ChipsDialog handler) {
        this.handler = handler;
    }

    @Override
    public final void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        handler.onChipSelected(adapter, view, position);
    }
}
