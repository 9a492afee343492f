/*
 * Passes each item click from a BaseQuickAdapter list to LiveFansListFragment.onItemCheck, with
 * the adapter, the clicked view and the position unchanged, so the fragment handles the click
 * itself.
 */
package com.live.fox.ui.live;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class FansListItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    private final LiveFansListFragment fragment;

    public FansListItemClickListener(LiveFansListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        this.fragment.onItemCheck(baseQuickAdapter, view, i);
    }
}
