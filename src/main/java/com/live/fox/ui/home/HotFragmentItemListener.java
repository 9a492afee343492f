/*
 * Item-click listener that passes the adapter, the clicked view and the position unchanged to
 * HotFragment.onLiveItemClick, so the fragment handles taps on its list.
 */
package com.live.fox.ui.home;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class HotFragmentItemListener implements BaseQuickAdapter.OnItemClickListener {

    private final HotFragment fragment;

    public HotFragmentItemListener(HotFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int p2) {
        fragment.onLiveItemClick(adapter, view, p2);
    }
}
