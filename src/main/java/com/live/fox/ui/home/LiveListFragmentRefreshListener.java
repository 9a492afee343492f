/*
 * Stateless singleton refresh listener: LiveListFragment.onRefresh is static, so no fragment
 * reference is kept and the single INSTANCE can be shared.
 */
package com.live.fox.ui.home;

public final class LiveListFragmentRefreshListener implements com.scwang.smartrefresh.layout.listener.OnRefreshListener {
    public static final LiveListFragmentRefreshListener INSTANCE = new LiveListFragmentRefreshListener();

    private LiveListFragmentRefreshListener() {
    }

    @Override
    public final void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        LiveListFragment.onRefresh(refreshLayout);
    }
}
