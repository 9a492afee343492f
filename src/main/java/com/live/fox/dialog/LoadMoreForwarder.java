/*
 * Keeps one LotteryHistoryDialog8 and calls its onRefresh for each pull, passing the same layout
 * on unchanged.
 */
package com.live.fox.dialog;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Passes a pull-to-refresh, with its layout, to LotteryHistoryDialog8.onRefresh.
 */
public final class LoadMoreForwarder implements OnRefreshListener {
    private final LotteryHistoryDialog8 target;

    public LoadMoreForwarder(LotteryHistoryDialog8 target) {
        this.target = target;
    }

    @Override
    public void onRefresh(RefreshLayout layout) {
        // A null target makes every pull throw here.
        target.onRefresh(layout);
    }
}
