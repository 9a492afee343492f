package com.live.fox.ui.mine.activity.moneyout;

import com.scwang.smartrefresh.layout.a.j_2;

/**
 * Adapts the load-more callback interface b to MoneyOutFragments.onLoadMore and passes the layout
 * straight through.
 */
public final class LoadMoreListener implements com.scwang.smartrefresh.layout.b.b {
    private final MoneyOutFragments fragment;

    public LoadMoreListener(MoneyOutFragments fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void b(j_2 refreshLayout) {
        fragment.onLoadMore(refreshLayout);
    }
}
