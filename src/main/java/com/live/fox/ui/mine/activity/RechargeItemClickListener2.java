/*
 * Routes whole-row clicks from a BaseQuickAdapter list to RechargeActivity.onRechargeItemClick,
 * passing the adapter, the clicked view and the row position i unchanged.
 */
package com.live.fox.ui.mine.activity;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class RechargeItemClickListener2 implements BaseQuickAdapter.OnItemClickListener {
    private final RechargeActivity activity;

    public RechargeItemClickListener2(RechargeActivity rechargeActivity) {
        this.activity = rechargeActivity;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        this.activity.onRechargeItemClick(baseQuickAdapter, view, i);
    }
}
