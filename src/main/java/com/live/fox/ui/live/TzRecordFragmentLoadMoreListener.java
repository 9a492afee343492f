package com.live.fox.ui.live;

/**
 * Routes load-more to TzRecordFragment.loadMoreData, which increments the page before requesting.
 */
public final class TzRecordFragmentLoadMoreListener implements com.scwang.smartrefresh.layout.b.b {
    private final TzRecordFragment fragment;

    public TzRecordFragmentLoadMoreListener(TzRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void b(com.scwang.smartrefresh.layout.a.j_2 refreshLayout) {
        this.fragment.loadMoreData(refreshLayout);
    }
}
