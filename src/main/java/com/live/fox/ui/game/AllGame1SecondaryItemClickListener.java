/*
 * Adapter item-click callback for AllGameActivity1 that passes adapter, view and position
 * unchanged to onAllItemClick; the activity reference is fixed at construction.
 */
package com.live.fox.ui.game;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class AllGame1SecondaryItemClickListener implements BaseQuickAdapter.OnItemClickListener {

    private final AllGameActivity1 activity;

    public AllGame1SecondaryItemClickListener(AllGameActivity1 allGameActivity1) {
        this.activity = allGameActivity1;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        activity.onAllItemClick(baseQuickAdapter, view, i);
    }
}
