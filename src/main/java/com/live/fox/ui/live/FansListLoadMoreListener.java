package com.live.fox.ui.live;

/**
 * Forwards callback a to the fragment's onRefresh with the same layout.
 */
public final class FansListLoadMoreListener implements com.scwang.smartrefresh.layout.b.d {
    private final LiveFansListFragment fragment;

    public FansListLoadMoreListener(LiveFansListFragment liveFansListFragment) {
        this.fragment = liveFansListFragment;
    }

    @Override
    public final void a(com.scwang.smartrefresh.layout.a.j_2 refreshLayout) {
        this.fragment.onRefresh(refreshLayout);
    }
}
