/*
 * Pull-to-refresh callback that passes the RefreshLayout which fired straight through to
 * GameHallActivity.onRefresh, adding no logic of its own.
 */
package com.live.fox.ui.game;

public final class GameHallRefreshListener implements com.scwang.smartrefresh.layout.listener.OnRefreshListener {

    private final GameHallActivity activity;

    public GameHallRefreshListener(GameHallActivity gameHallActivity) {
        this.activity = gameHallActivity;
    }

    @Override
    public final void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        activity.onRefresh(refreshLayout);
    }
}
