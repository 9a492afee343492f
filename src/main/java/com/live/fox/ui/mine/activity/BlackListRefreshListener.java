/*
 * Hands each pull-to-refresh from a SmartRefresh layout to BlackLIstActivity.onRefresh with the
 * same layout, keeping only the activity it was built with.
 */
package com.live.fox.ui.mine.activity;

public final class BlackListRefreshListener implements com.scwang.smartrefresh.layout.listener.OnRefreshListener {
    private final BlackLIstActivity activity;

    public BlackListRefreshListener(BlackLIstActivity blackLIstActivity) {
        this.activity = blackLIstActivity;
    }

    @Override
    public final void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        this.activity.onRefresh(refreshLayout);
    }
}
