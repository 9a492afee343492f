package com.live.fox.dialog;

import com.scwang.smartrefresh.layout.a.j_2;
import com.scwang.smartrefresh.layout.b.b;

/**
 * Passes the layout it receives unchanged to LotteryHistoryDialog3.onLoadMore.
 */
public final class LoadMoreListener implements b {
    private final LotteryHistoryDialog3 owner;

    public LoadMoreListener(LotteryHistoryDialog3 owner) {
        this.owner = owner;
    }

    @Override
    public final void b(j_2 layout) {
        this.owner.onLoadMore(layout);
    }
}
