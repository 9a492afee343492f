/*
 * Adapts the adapter's item-click callback to a FilterDialogFragment by passing the adapter, the
 * clicked view and the position unchanged to its onItemClick, so that fragment can serve as a
 * BaseQuickAdapter.OnItemClickListener.
 */
package com.live.fox.dialog;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class BalanceItemClickForwarder implements BaseQuickAdapter.OnItemClickListener {
    private final FilterDialogFragment selector;

    public BalanceItemClickForwarder(FilterDialogFragment selector) {
        this.selector = selector;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        selector.onItemClick(adapter, view, position);
    }
}
