/*
 * Load-more listener for a SmartRefreshLayout that delegates each load-more gesture, with its
 * triggering layout, to LotteryHistoryDialog3.onLoadMore.
 */
package com.live.fox.dialog;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

public final class LoadMoreListener implements OnLoadMoreListener {
    private final LotteryHistoryDialog3 owner;

    public LoadMoreListener(LotteryHistoryDialog3 owner) {
        this.owner = owner;
    }

    @Override
    public final void onLoadMore(RefreshLayout layout) {
        this.owner.onLoadMore(layout);
    }
}
