/*
 * Click callback that pairs the list captured at construction with the clicked view and passes
 * both to GameFragment1.onNoticeClick on each click.
 */
package com.live.fox.ui.game;

import android.view.View;

import java.util.List;

public final class GameFragment1BannerClickListener implements View.OnClickListener {

    private final GameFragment1 fragment;
    private final List list;

    public GameFragment1BannerClickListener(GameFragment1 gameFragment, List list) {
        this.fragment = gameFragment;
        this.list = list;
    }

    @Override
    public final void onClick(View view) {
        fragment.onNoticeClick(list, view);
    }
}
