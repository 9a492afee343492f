/*
 * Lets a LotteryHistoryDialog8 receive SmartRefresh load-more events. Each onLoadMore call is
 * passed, with its RefreshLayout, to the dialog's own onLoadMore.
 */
package com.live.fox.dialog;

public final class RefreshForwarder implements com.scwang.smartrefresh.layout.listener.OnLoadMoreListener {
    private final LotteryHistoryDialog8 target;

    public RefreshForwarder(LotteryHistoryDialog8 target) {
        this.target = target;
    }

    @Override
    public final void onLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout layout) {
        target.onLoadMore(layout);
    }
}
