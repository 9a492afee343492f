package com.live.fox.ui.live;

/**
 * Forwards callback b to the fragment's onLoadMore with the same layout.
 */
public final class FansListRefreshListener implements com.scwang.smartrefresh.layout.b.b {
    private final LiveFansListFragment fragment;

    public FansListRefreshListener(LiveFansListFragment liveFansListFragment) {
        this.fragment = liveFansListFragment;
    }

    @Override
    public final void b(com.scwang.smartrefresh.layout.a.j_2 refreshLayout) {
        this.fragment.onLoadMore(refreshLayout);
    }
}
