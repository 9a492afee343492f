/*
 * Passes refresh to TzFragment.refreshData, which reloads the current page as a replacing request
 * without resetting the counter.
 */
package com.live.fox.ui.live;

public final class TzFragmentRefreshListener implements com.scwang.smartrefresh.layout.listener.OnRefreshListener {
    private final TzFragment fragment;

    public TzFragmentRefreshListener(TzFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        this.fragment.refreshData(refreshLayout);
    }
}
