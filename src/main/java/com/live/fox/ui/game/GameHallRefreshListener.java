package com.live.fox.ui.game;

public final class GameHallRefreshListener implements com.scwang.smartrefresh.layout.b.d {

    private final GameHallActivity activity;

    public GameHallRefreshListener(GameHallActivity gameHallActivity) {
        this.activity = gameHallActivity;
    }

    @Override
    public final void a(com.scwang.smartrefresh.layout.a.j_2 refreshLayout) {
        activity.onRefresh(refreshLayout);
    }
}
