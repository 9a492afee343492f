/*
 * Forwards every item click from a BaseQuickAdapter list to the BalanceGameListFragment given at
 * construction, passing the adapter, the clicked view and the position unchanged to
 * onGameSelected.
 */
package com.live.fox.dialog;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class BalanceGameItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    private final BalanceGameListFragment fragment;

    public BalanceGameItemClickListener(BalanceGameListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        fragment.onGameSelected(adapter, view, position);
    }
}
