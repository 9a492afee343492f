/*
 * Adapter item-click listener that passes every click, with its adapter, view and position,
 * straight to the FilterDialog's onItemClick; it holds no state besides that target.
 */
package com.live.fox.dialog;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class GameItemClickListener implements BaseQuickAdapter.OnItemClickListener {

    private final FilterDialog target;

    public GameItemClickListener(FilterDialog target) {
        this.target = target;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        target.onItemClick(adapter, view, position);
    }
}
