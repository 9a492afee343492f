/*
 * Adapter item-click listener that passes the adapter, clicked view and position unchanged to
 * HotFragment.onGameClick, leaving all lookup and handling to the fragment.
 */
package com.live.fox.ui.home;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class HotFragmentItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    private final HotFragment fragment;

    public HotFragmentItemClickListener(HotFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        fragment.onGameClick(baseQuickAdapter, view, i);
    }
}
