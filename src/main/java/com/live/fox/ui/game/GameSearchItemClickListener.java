/*
 * Item-click callback that forwards adapter, clicked view and position unchanged to
 * GameSearchActivity.onItemClick, keeping only the activity reference.
 */
package com.live.fox.ui.game;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class GameSearchItemClickListener implements BaseQuickAdapter.OnItemClickListener {

    private final GameSearchActivity activity;

    public GameSearchItemClickListener(GameSearchActivity gameSearchActivity) {
        this.activity = gameSearchActivity;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        activity.onItemClick(baseQuickAdapter, view, i);
    }
}
