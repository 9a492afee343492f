/*
 * Hands each load-more request from a SmartRefresh layout to ZblbActivity.loadNextPage with the
 * same layout, leaving paging to the activity.
 */
package com.live.fox.ui.mine.activity;

public final class ZblbLoadMoreListener implements com.scwang.smartrefresh.layout.listener.OnLoadMoreListener {
    private final ZblbActivity activity;

    public ZblbLoadMoreListener(ZblbActivity zblbActivity) {
        this.activity = zblbActivity;
    }

    @Override
    public final void onLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        this.activity.loadNextPage(refreshLayout);
    }
}
