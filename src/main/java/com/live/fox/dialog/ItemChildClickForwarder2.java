/*
 * Adapter item-child click listener that relays the adapter, the clicked child view and the
 * position unchanged to CheckChangeHandler.onItemChildClicked.
 */
package com.live.fox.dialog;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class ItemChildClickForwarder2 implements BaseQuickAdapter.OnItemChildClickListener {

    private final CheckChangeHandler target;

    public ItemChildClickForwarder2(CheckChangeHandler target) {
        this.target = target;
    }

    @Override
    public final void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        target.onItemChildClicked(adapter, view, position);
    }

}
