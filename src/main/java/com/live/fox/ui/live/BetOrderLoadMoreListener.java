package com.live.fox.ui.live;

/**
 * Adapts the refresh layout's load-more listener to BetOrderFragment.onLoadMore.
 */
public final class BetOrderLoadMoreListener implements com.scwang.smartrefresh.layout.b.b {
    private final BetOrderFragment fragment;

    public BetOrderLoadMoreListener(BetOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void b(com.scwang.smartrefresh.layout.a.j_2 refreshLayout) {
        this.fragment.onLoadMore(refreshLayout);
    }
}
