/*
 * Adapter item-click callback that hands the adapter, clicked view and position straight to
 * AllGameActivity1.onLikeItemClick, holding nothing but the activity reference.
 */
package com.live.fox.ui.game;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class AllGame1PrimaryItemClickListener implements BaseQuickAdapter.OnItemClickListener {

    private final AllGameActivity1 activity;

    public AllGame1PrimaryItemClickListener(AllGameActivity1 allGameActivity1) {
        this.activity = allGameActivity1;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        activity.onLikeItemClick(baseQuickAdapter, view, i);
    }
}
