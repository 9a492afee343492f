/*
 * Passes load-more requests to TzRecordFragment.loadMoreData, which advances the page and appends
 * the next page of bet records.
 */
package com.live.fox.ui.live;

public final class TzRecordFragmentLoadMoreListener implements com.scwang.smartrefresh.layout.listener.OnLoadMoreListener {
    private final TzRecordFragment fragment;

    public TzRecordFragmentLoadMoreListener(TzRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        this.fragment.loadMoreData(refreshLayout);
    }
}
