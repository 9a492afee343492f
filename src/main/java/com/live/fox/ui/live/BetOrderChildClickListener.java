/*
 * Forwards child-view clicks inside a BaseQuickAdapter row to BetOrderFragment.onItemChildClick.
 * It passes the adapter, the tapped view and the row position unchanged, through one fragment
 * reference held for its lifetime.
 */
package com.live.fox.ui.live;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class BetOrderChildClickListener implements BaseQuickAdapter.OnItemChildClickListener {
    private final BetOrderFragment fragment;

    public BetOrderChildClickListener(BetOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        this.fragment.onItemChildClick(adapter, view, position);
    }
}
