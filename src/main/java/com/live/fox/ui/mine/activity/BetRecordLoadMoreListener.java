package com.live.fox.ui.mine.activity;

/**
 * Passes the refresh layout on to BetRecordActivity.onLoadMore and keeps no state of its own.
 */
public final class BetRecordLoadMoreListener implements com.scwang.smartrefresh.layout.listener.OnLoadMoreListener {
    private final BetRecordActivity activity;

    public BetRecordLoadMoreListener(BetRecordActivity betRecordActivity) {
        this.activity = betRecordActivity;
    }

    @Override
    public final void onLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        this.activity.onLoadMore(refreshLayout);
    }
}
