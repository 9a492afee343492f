package com.live.fox.dialog;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.live.fox.view.CenterLinearLayoutManager;

/**
 * Hands a gift-pack tab tap to RechargeGiftDialog.onTabSelected with the tab strip's layout
 * manager, which scrolls the chosen tab to the centre.
 */
public final class TabClickForwarder implements BaseQuickAdapter.OnItemClickListener {
    private final RechargeGiftDialog dialog;
    private final CenterLinearLayoutManager layoutManager;

    public TabClickForwarder(RechargeGiftDialog dialog, CenterLinearLayoutManager layoutManager) {
        this.dialog = dialog;
        this.layoutManager = layoutManager;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        dialog.onTabSelected(layoutManager, adapter, view, position);
    }
}
