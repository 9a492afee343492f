/*
 * Child-view click callback for GameHallActivity's second list that forwards adapter, clicked
 * child view and position to onCollectItemChildClick without checking or changing them.
 */
package com.live.fox.ui.game;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class GameHallSecondaryItemChildClickListener implements BaseQuickAdapter.OnItemChildClickListener {

    private final GameHallActivity activity;

    public GameHallSecondaryItemChildClickListener(GameHallActivity gameHallActivity) {
        this.activity = gameHallActivity;
    }

    @Override
    public final void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        activity.onCollectItemChildClick(baseQuickAdapter, view, i);
    }
}
