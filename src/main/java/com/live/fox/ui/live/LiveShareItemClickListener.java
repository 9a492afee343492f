/*
 * Forwards taps on share-list rows to LiveShareListFragment.onShareItemClick, passing the adapter,
 * the tapped view and the row position unchanged.
 */
package com.live.fox.ui.live;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class LiveShareItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    private final LiveShareListFragment fragment;

    public LiveShareItemClickListener(LiveShareListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        this.fragment.onShareItemClick(adapter, view, position);
    }
}
