/*
 * Adapter child-click listener that hands the adapter, the clicked child view and its position
 * straight to the anchor crowdfunding fragment's onItemChildClick, so all handling of item buttons
 * stays in that fragment.
 */
package com.live.fox.ui.live;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class CrowdFundingAnchorChildClickListener implements BaseQuickAdapter.OnItemChildClickListener {
    private final LiveCrowdfundingNewAnchorFragment fragment;

    public CrowdFundingAnchorChildClickListener(LiveCrowdfundingNewAnchorFragment liveCrowdfundingNewAnchorFragment) {
        this.fragment = liveCrowdfundingNewAnchorFragment;
    }

    @Override
    public final void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        this.fragment.onItemChildClick(baseQuickAdapter, view, i);
    }
}
