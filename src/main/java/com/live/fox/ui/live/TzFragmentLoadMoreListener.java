package com.live.fox.ui.live;

/**
 * Routes load-more to TzFragment.loadMoreData, which increments the page before requesting.
 */
public final class TzFragmentLoadMoreListener implements com.scwang.smartrefresh.layout.b.b {
    private final TzFragment fragment;

    public TzFragmentLoadMoreListener(TzFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void b(com.scwang.smartrefresh.layout.a.j_2 refreshLayout) {
        this.fragment.loadMoreData(refreshLayout);
    }
}
