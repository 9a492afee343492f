/*
 * Passes each pull-to-refresh event straight to LotteryHistoryDialog3.onRefresh, along with the
 * same RefreshLayout instance that raised it.
 */
package com.live.fox.dialog;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public final class RefreshForwarder2 implements OnRefreshListener {
    private final LotteryHistoryDialog3 delegate;

    public RefreshForwarder2(LotteryHistoryDialog3 delegate) {
        this.delegate = delegate;
    }


    @Override
    public final void onRefresh(RefreshLayout refreshLayout) {
        delegate.onRefresh(refreshLayout);
    }
}
