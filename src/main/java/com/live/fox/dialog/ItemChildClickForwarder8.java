/*
 * An adapter child-click listener that passes the adapter, the clicked child view and the row
 * position straight to the recommend dialog's onAnchorChildClick. It keeps no state of its own.
 */
package com.live.fox.dialog;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class ItemChildClickForwarder8 implements BaseQuickAdapter.OnItemChildClickListener {
    private final RecommendDialog owner;

    public ItemChildClickForwarder8(RecommendDialog recommendDialog) {
        this.owner = recommendDialog;
    }

    @Override
    public final void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        this.owner.onAnchorChildClick(baseQuickAdapter, view, position);
    }
}
