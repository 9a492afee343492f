/*
 * Adapter item-click listener for PromoteListFragment, not PromoteListFragment2; it passes
 * adapter, view and position to that fragment's onItemClick, which resolves the tapped row.
 */
package com.live.fox.ui.home;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class PromoteListFragmentItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    private final PromoteListFragment fragment;

    public PromoteListFragmentItemClickListener(PromoteListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        fragment.onItemClick(baseQuickAdapter, view, i);
    }
}
