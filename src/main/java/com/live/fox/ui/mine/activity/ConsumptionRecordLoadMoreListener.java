package com.live.fox.ui.mine.activity;

/**
 * Passes the refresh layout to ConsumptionRecordActivity.onLoadMore and keeps no state apart from
 * the activity.
 */
public final class ConsumptionRecordLoadMoreListener implements com.scwang.smartrefresh.layout.b.b {
    private final ConsumptionRecordActivity activity;

    public ConsumptionRecordLoadMoreListener(ConsumptionRecordActivity consumptionRecordActivity) {
        this.activity = consumptionRecordActivity;
    }

    @Override
    public final void b(com.scwang.smartrefresh.layout.a.j_2 refreshLayout) {
        this.activity.onLoadMore(refreshLayout);
    }
}
