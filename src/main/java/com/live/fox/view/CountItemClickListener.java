/*
 * Item-click listener for the count picker's adapter that hands the adapter, the tapped view and
 * its position unchanged to the panel's onCountSelected.
 */
package com.live.fox.view;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Passes a tap in the gift count picker to GiftPanelView2.onCountSelected.
 */
public final class CountItemClickListener implements BaseQuickAdapter.OnItemClickListener {

    private final GiftPanelView2 panel;

    public CountItemClickListener(GiftPanelView2 panel) {
        this.panel = panel;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        panel.onCountSelected(adapter, view, position);
    }
}
