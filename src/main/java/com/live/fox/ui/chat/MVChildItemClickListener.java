/*
 * Passes clicks on live-list grid items to MVChildFragment.onLiveItemClick, which maps the clicked
 * entry back to the cached list and opens the room.
 */
package com.live.fox.ui.chat;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class MVChildItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    private final MVChildFragment fragment;

    public MVChildItemClickListener(MVChildFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        this.fragment.onLiveItemClick(baseQuickAdapter, view, i);
    }
}
