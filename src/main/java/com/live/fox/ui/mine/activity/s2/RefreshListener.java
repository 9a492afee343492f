/*
 * Connects the SmartRefreshLayout load-more gesture to LiveStatsFragment.loadNextPage, which
 * advances the page index and appends the next page of live records.
 */
package com.live.fox.ui.mine.activity.s2;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public final class RefreshListener implements com.scwang.smartrefresh.layout.listener.OnLoadMoreListener {
    private final LiveStatsFragment fragment;

    public RefreshListener(LiveStatsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLoadMore(RefreshLayout refreshLayout) {
           fragment.loadNextPage(refreshLayout);

    }
}
