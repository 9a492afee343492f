/*
 * Hands a SmartRefreshLayout load-more gesture to LiveFansListFragment: onLoadMore passes the same
 * refresh layout on to the fragment's own onLoadMore method.
 */
package com.live.fox.ui.live;

public final class FansListRefreshListener implements com.scwang.smartrefresh.layout.listener.OnLoadMoreListener {
    private final LiveFansListFragment fragment;

    public FansListRefreshListener(LiveFansListFragment liveFansListFragment) {
        this.fragment = liveFansListFragment;
    }

    @Override
    public final void onLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        this.fragment.onLoadMore(refreshLayout);
    }
}
