/*
 * Connects a share list's row taps to the share list fragment, with the fragment reference fixed
 * at construction and held for the listener's lifetime.
 */
package com.live.fox.ui.live;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Forwards row clicks, with the adapter, view and position unchanged, to
 * LiveShareListFragment.onShareItemClick.
 */
public final class LiveShareListItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    /**
     * Final and set once, so the fragment stays reachable for as long as the adapter holds this
     * listener.
     */
    private final LiveShareListFragment fragment;

    public LiveShareListItemClickListener(LiveShareListFragment liveShareListFragment) {
        this.fragment = liveShareListFragment;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        this.fragment.onShareItemClick(baseQuickAdapter, view, i);
    }
}
