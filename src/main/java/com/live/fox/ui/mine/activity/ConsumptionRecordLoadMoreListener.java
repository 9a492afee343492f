/*
 * Hands each load-more request from a SmartRefresh layout to ConsumptionRecordActivity.onLoadMore
 * with the same layout, so the activity alone decides which page comes next.
 */
package com.live.fox.ui.mine.activity;

public final class ConsumptionRecordLoadMoreListener implements com.scwang.smartrefresh.layout.listener.OnLoadMoreListener {
    private final ConsumptionRecordActivity activity;

    public ConsumptionRecordLoadMoreListener(ConsumptionRecordActivity consumptionRecordActivity) {
        this.activity = consumptionRecordActivity;
    }

    @Override
    public final void onLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        this.activity.onLoadMore(refreshLayout);
    }
}
