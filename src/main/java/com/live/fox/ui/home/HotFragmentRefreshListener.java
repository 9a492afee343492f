/*
 * Pull-to-refresh listener that relays each refresh event and its layout to HotFragment.onRefresh;
 * it holds no state beyond the fragment reference.
 */
package com.live.fox.ui.home;

public final class HotFragmentRefreshListener implements com.scwang.smartrefresh.layout.listener.OnRefreshListener {
    private final HotFragment fragment;

    public HotFragmentRefreshListener(HotFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        fragment.onRefresh(refreshLayout);
    }
}
