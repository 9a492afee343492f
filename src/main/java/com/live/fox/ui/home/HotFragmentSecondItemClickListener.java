/*
 * Second adapter item-click listener for HotFragment, sending taps to onHotGameClick rather than
 * onGameClick so a second adapter gets its own handler in the same fragment.
 */
package com.live.fox.ui.home;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class HotFragmentSecondItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    private final HotFragment fragment;

    public HotFragmentSecondItemClickListener(HotFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        fragment.onHotGameClick(baseQuickAdapter, view, i);
    }
}
