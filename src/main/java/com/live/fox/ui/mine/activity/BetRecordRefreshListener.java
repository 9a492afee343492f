/*
 * Hands each pull-to-refresh from a SmartRefresh layout to BetRecordActivity.onRefresh with the
 * same layout, keeping only the activity it was built with.
 */
package com.live.fox.ui.mine.activity;

public final class BetRecordRefreshListener implements com.scwang.smartrefresh.layout.listener.OnRefreshListener {
    private final BetRecordActivity activity;

    public BetRecordRefreshListener(BetRecordActivity betRecordActivity) {
        this.activity = betRecordActivity;
    }

    @Override
    public final void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        this.activity.onRefresh(refreshLayout);
    }
}
