package com.live.fox.ui.live;

/**
 * Adapts the refresh layout's refresh listener to BetOrderFragment.onRefresh, passing the layout
 * through.
 */
public final class BetOrderRefreshListener implements com.scwang.smartrefresh.layout.b.d {
    private final BetOrderFragment fragment;

    public BetOrderRefreshListener(BetOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void a(com.scwang.smartrefresh.layout.a.j_2 refreshLayout) {
        this.fragment.onRefresh(refreshLayout);
    }
}
