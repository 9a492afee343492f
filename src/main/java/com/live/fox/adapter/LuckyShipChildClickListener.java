/*
 * Passes BaseQuickAdapter child-view clicks to LuckyShipAdapter.onChildItemClick. It adds the view
 * holder captured at construction to the adapter, view and position that the callback supplies.
 */
package com.live.fox.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public final class LuckyShipChildClickListener implements BaseQuickAdapter.OnItemChildClickListener {
    private final LuckyShipAdapter adapter;

    private final BaseViewHolder viewHolder;

    public LuckyShipChildClickListener(LuckyShipAdapter adapter, BaseViewHolder viewHolder) {
        this.adapter = adapter;

        this.viewHolder = viewHolder;
    }
    @Override
    public final void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        this.adapter.onChildItemClick(viewHolder, adapter, view, position);
    }
}
