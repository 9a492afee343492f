/*
 * Adapter item-click listener set on PromoteListFragment2's adapter in initRecyclerView; each tap
 * goes to onItemClick, which opens the promotion detail after a login check.
 */
package com.live.fox.ui.home;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class PromoteListItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    private final PromoteListFragment2 fragment;

    public PromoteListItemClickListener(PromoteListFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        fragment.onItemClick(baseQuickAdapter, view, i);
    }
}
