/*
 * Item-click callback for GameHallActivity that forwards adapter, clicked view and position to
 * onAllItemClick without checking or changing any of them.
 */
package com.live.fox.ui.game;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class GameHallItemClickListener implements BaseQuickAdapter.OnItemClickListener {

    private final GameHallActivity activity;

    public GameHallItemClickListener(GameHallActivity gameHallActivity) {
        this.activity = gameHallActivity;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        activity.onAllItemClick(baseQuickAdapter, view, i);
    }
}
