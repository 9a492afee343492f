/*
 * Forwards every row tap from a BaseQuickAdapter, with its position, to the picker fragment's
 * onItemSelected. It holds the fragment for as long as the adapter keeps the listener.
 */
package com.live.fox.ui.live.blessing;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class UtilsItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    private final LiveBlessingUtilsFragment fragment;

    public UtilsItemClickListener(LiveBlessingUtilsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        this.fragment.onItemSelected(adapter, view, position);
    }
}
