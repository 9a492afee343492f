/*
 * Forwards an item click, with the adapter, view and position, to LiveCrowdFundingGiftFragment's
 * onNumClick, where the gift fragment handles the tapped row.
 */
package com.live.fox.ui.live;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class CrowdFundingGiftItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    private final LiveCrowdFundingGiftFragment fragment;

    public CrowdFundingGiftItemClickListener(LiveCrowdFundingGiftFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        this.fragment.onNumClick(baseQuickAdapter, view, i);
    }
}
