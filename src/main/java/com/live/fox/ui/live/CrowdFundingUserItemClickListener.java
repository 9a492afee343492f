/*
 * Item-click listener that forwards the adapter, tapped view and position to the user crowdfunding
 * fragment's onItemCheck, which keeps all of the row handling.
 */
package com.live.fox.ui.live;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class CrowdFundingUserItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    private final LiveCrowdfundingNewUserFragment fragment;

    public CrowdFundingUserItemClickListener(LiveCrowdfundingNewUserFragment liveCrowdfundingNewUserFragment) {
        this.fragment = liveCrowdfundingNewUserFragment;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        this.fragment.onItemCheck(baseQuickAdapter, view, i);
    }
}
