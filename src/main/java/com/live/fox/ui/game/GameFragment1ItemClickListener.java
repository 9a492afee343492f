/*
 * Item-click callback that bundles two layout managers captured at construction with the click
 * arguments and forwards all five values to GameFragment1.onTabClick.
 */
package com.live.fox.ui.game;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.live.fox.view.CenterLinearLayoutManager;

public final class GameFragment1ItemClickListener implements BaseQuickAdapter.OnItemClickListener {

    private final GameFragment1 fragment;
    /**
     * Adapter, view and position come from each click, while both managers are fixed when the
     * listener is built, so every click passes the same two instances.
     */
    private final LinearLayoutManager layoutManager;
    private final CenterLinearLayoutManager centerLayoutManager;

    public GameFragment1ItemClickListener(GameFragment1 gameFragment, LinearLayoutManager linearLayoutManager, CenterLinearLayoutManager centerLinearLayoutManager) {
        this.fragment = gameFragment;
        this.layoutManager = linearLayoutManager;
        this.centerLayoutManager = centerLinearLayoutManager;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        fragment.onTabClick(layoutManager, centerLayoutManager, baseQuickAdapter, view, i);
    }
}
