/*
 * Child-view click callback that forwards adapter, clicked child view and position unchanged to
 * GameSearchActivity.onItemChildClick, keeping only the activity reference.
 */
package com.live.fox.ui.game;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class GameSearchItemChildClickListener implements BaseQuickAdapter.OnItemChildClickListener {

    private final GameSearchActivity activity;

    public GameSearchItemChildClickListener(GameSearchActivity gameSearchActivity) {
        this.activity = gameSearchActivity;
    }

    @Override
    public final void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        activity.onItemChildClick(baseQuickAdapter, view, i);
    }
}
