/*
 * Adapter item click listener that relays each row click, with adapter, view and position,
 * unchanged to GameSelectDialog.onItemSelected.
 */
package com.live.fox.dialog;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class ItemClickForwarder2 implements BaseQuickAdapter.OnItemClickListener {

    private final GameSelectDialog target;

    public ItemClickForwarder2(GameSelectDialog target) {
        this.target = target;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        target.onItemSelected(adapter, view, position);
    }

}
