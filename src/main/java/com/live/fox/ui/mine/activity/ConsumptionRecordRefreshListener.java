/*
 * Hands each pull-to-refresh from a SmartRefresh layout to ConsumptionRecordActivity.onRefresh
 * with the same layout, keeping only the activity it was built with.
 */
package com.live.fox.ui.mine.activity;

public final class ConsumptionRecordRefreshListener implements com.scwang.smartrefresh.layout.listener.OnRefreshListener {
    private final ConsumptionRecordActivity activity;

    public ConsumptionRecordRefreshListener(ConsumptionRecordActivity consumptionRecordActivity) {
        this.activity = consumptionRecordActivity;
    }

    @Override
    public final void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        this.activity.onRefresh(refreshLayout);
    }
}
