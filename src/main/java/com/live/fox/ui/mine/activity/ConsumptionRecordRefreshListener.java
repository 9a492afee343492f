package com.live.fox.ui.mine.activity;

/**
 * Passes the refresh layout to ConsumptionRecordActivity.onRefresh and keeps no state apart from
 * the activity.
 */
public final class ConsumptionRecordRefreshListener implements com.scwang.smartrefresh.layout.b.d {
    private final ConsumptionRecordActivity activity;

    public ConsumptionRecordRefreshListener(ConsumptionRecordActivity consumptionRecordActivity) {
        this.activity = consumptionRecordActivity;
    }

    @Override
    public final void a(com.scwang.smartrefresh.layout.a.j_2 refreshLayout) {
        this.activity.onRefresh(refreshLayout);
    }
}
