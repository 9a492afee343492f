/*
 * Pull-to-refresh callback that passes the RefreshLayout which fired straight through to
 * GameFragment1.onRefresh, adding no logic of its own.
 */
package com.live.fox.ui.game;

public final class GameFragment1RefreshListener implements com.scwang.smartrefresh.layout.listener.OnRefreshListener {

    private final GameFragment1 fragment;

    public GameFragment1RefreshListener(GameFragment1 gameFragment1) {
        this.fragment = gameFragment1;
    }

    @Override
    public final void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        fragment.onRefresh(refreshLayout);
    }
}
