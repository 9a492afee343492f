/*
 * Hands a SmartRefreshLayout refresh gesture to LiveFansListFragment: onRefresh passes the same
 * refresh layout on to the fragment's own onRefresh method.
 */
package com.live.fox.ui.live;

public final class FansListLoadMoreListener implements com.scwang.smartrefresh.layout.listener.OnRefreshListener {
    private final LiveFansListFragment fragment;

    public FansListLoadMoreListener(LiveFansListFragment liveFansListFragment) {
        this.fragment = liveFansListFragment;
    }

    @Override
    public final void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        this.fragment.onRefresh(refreshLayout);
    }
}
