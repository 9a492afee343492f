package com.live.fox.ui.game;

public final class GameFragment1RefreshListener implements com.scwang.smartrefresh.layout.b.d {

    private final GameFragment1 fragment;

    public GameFragment1RefreshListener(GameFragment1 gameFragment1) {
        this.fragment = gameFragment1;
    }

    @Override
    public final void a(com.scwang.smartrefresh.layout.a.j_2 refreshLayout) {
        fragment.onRefresh(refreshLayout);
    }
}
