/*
 * Forwards each BaseQuickAdapter item click to onHotItemClick on the HotFragment given at
 * construction. The adapter, clicked view and position are passed through unchanged, so the
 * fragment handles the click.
 */
package com.live.fox.ui.home;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class HotItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    private final HotFragment fragment;

    public HotItemClickListener(HotFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        fragment.onHotItemClick(adapter, view, position);
    }
}
