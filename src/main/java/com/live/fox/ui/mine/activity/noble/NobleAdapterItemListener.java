/*
 * Forwards item clicks from a BaseQuickAdapter list to the noble level fragment's
 * onAdapterItemClick, passing the adapter, the clicked view and the position unchanged.
 */
package com.live.fox.ui.mine.activity.noble;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class NobleAdapterItemListener implements BaseQuickAdapter.OnItemClickListener {
    /**
     * Set once in the constructor; every click goes to this same fragment.
     */
    private final NobleLevelFragment fragment;

    public NobleAdapterItemListener(NobleLevelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View v, int position) {
        this.fragment.onAdapterItemClick(adapter, v, position);
    }
}
