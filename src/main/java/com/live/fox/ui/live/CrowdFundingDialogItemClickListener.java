/*
 * Item-click listener on the amount list of CrowdFundingDialogFragment; it hands the position to
 * onItemSelected, which checks that row alone and redraws the list.
 */
package com.live.fox.ui.live;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class CrowdFundingDialogItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    private final CrowdFundingDialogFragment dialog;

    public CrowdFundingDialogItemClickListener(CrowdFundingDialogFragment crowdFundingDialogFragment) {
        this.dialog = crowdFundingDialogFragment;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        this.dialog.onItemSelected(baseQuickAdapter, view, i);
    }
}
