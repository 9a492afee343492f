/*
 * Passes each SmartRefreshLayout load-more request straight to BetOrderFragment.onLoadMore with
 * the same layout, holding one fragment reference.
 */
package com.live.fox.ui.live;

public final class BetOrderLoadMoreListener implements com.scwang.smartrefresh.layout.listener.OnLoadMoreListener {
    private final BetOrderFragment fragment;

    public BetOrderLoadMoreListener(BetOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        this.fragment.onLoadMore(refreshLayout);
    }
}
