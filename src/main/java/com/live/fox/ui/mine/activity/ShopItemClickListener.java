/*
 * Adapter item-click callback that passes the adapter, the clicked view and the position unchanged
 * to ShopActivity.onItemClick.
 */
package com.live.fox.ui.mine.activity;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class ShopItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    private final ShopActivity activity;

    public ShopItemClickListener(ShopActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        activity.onItemClick(adapter, view, position);
    }
}
