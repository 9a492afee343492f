/*
 * Item-click callback for GameHallActivity's second list that forwards adapter, clicked view and
 * position to onCollectItemClick without checking or changing them.
 */
package com.live.fox.ui.game;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class GameHallSecondaryItemClickListener implements BaseQuickAdapter.OnItemClickListener {

    private final GameHallActivity activity;

    public GameHallSecondaryItemClickListener(GameHallActivity gameHallActivity) {
        this.activity = gameHallActivity;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        activity.onCollectItemClick(baseQuickAdapter, view, i);
    }
}
