/*
 * Load-more listener that passes the refresh layout to PromoteCenterActivity.onLoadMore whenever
 * that layout requests more data; it holds only the activity reference.
 */
package com.live.fox.ui.home;

public final class PromoteCenterLoadMoreListener implements com.scwang.smartrefresh.layout.listener.OnLoadMoreListener {
    private final PromoteCenterActivity activity;

    public PromoteCenterLoadMoreListener(PromoteCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        activity.onLoadMore(refreshLayout);
    }
}
