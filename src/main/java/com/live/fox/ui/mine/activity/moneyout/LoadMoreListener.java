/*
 * Forwards the refresh layout's load-more callback to the held MoneyOutFragments' onLoadMore,
 * passing the same RefreshLayout through unchanged.
 */
package com.live.fox.ui.mine.activity.moneyout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public final class LoadMoreListener implements com.scwang.smartrefresh.layout.listener.OnLoadMoreListener {
    private final MoneyOutFragments fragment;

    public LoadMoreListener(MoneyOutFragments fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLoadMore(RefreshLayout refreshLayout) {
        fragment.onLoadMore(refreshLayout);
    }
}
