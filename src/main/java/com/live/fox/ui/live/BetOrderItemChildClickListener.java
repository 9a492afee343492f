/*
 * Forwards each child-view click inside a quick adapter row to the bet order fragment, passing the
 * adapter, clicked view and position straight through.
 */
package com.live.fox.ui.live;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class BetOrderItemChildClickListener implements BaseQuickAdapter.OnItemChildClickListener {
    private final BetOrderFragment fragment;

    public BetOrderItemChildClickListener(BetOrderFragment betOrderFragment) {
        this.fragment = betOrderFragment;
    }

    @Override
    public final void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        // The position is whatever the adapter reports; no bounds check happens here.
        this.fragment.onItemChildClick(baseQuickAdapter, view, i);
    }
}
