/*
 * Passes load-more requests to TzFragment.loadMoreData, which advances the page counter and
 * appends the next batch of records.
 */
package com.live.fox.ui.live;

public final class TzFragmentLoadMoreListener implements com.scwang.smartrefresh.layout.listener.OnLoadMoreListener {
    private final TzFragment fragment;

    public TzFragmentLoadMoreListener(TzFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        this.fragment.loadMoreData(refreshLayout);
    }
}
