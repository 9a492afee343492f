/*
 * Pull-to-refresh listener registered in PromoteListFragment2.initRecyclerView; each pull calls
 * the fragment's onRefresh, which reruns loadPromote.
 */
package com.live.fox.ui.home;

public final class PromoteListRefreshListener implements com.scwang.smartrefresh.layout.listener.OnRefreshListener {
    private final PromoteListFragment2 fragment;

    public PromoteListRefreshListener(PromoteListFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        fragment.onRefresh(refreshLayout);
    }
}
