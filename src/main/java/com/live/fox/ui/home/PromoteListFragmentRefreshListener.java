/*
 * Pull-to-refresh listener that hands each refresh event to PromoteListFragment.onRefresh; it
 * keeps only the fragment reference given at construction.
 */
package com.live.fox.ui.home;

public final class PromoteListFragmentRefreshListener implements com.scwang.smartrefresh.layout.listener.OnRefreshListener {
    private final PromoteListFragment fragment;

    public PromoteListFragmentRefreshListener(PromoteListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        fragment.onRefresh(refreshLayout);
    }
}
