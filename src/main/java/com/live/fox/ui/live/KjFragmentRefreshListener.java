/*
 * Passes each pull-down refresh event straight to KjFragment2.onRefresh with the same
 * RefreshLayout, holding one fragment reference.
 */
package com.live.fox.ui.live;

public final class KjFragmentRefreshListener implements com.scwang.smartrefresh.layout.listener.OnRefreshListener {
    private final KjFragment2 fragment;

    public KjFragmentRefreshListener(KjFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        this.fragment.onRefresh(refreshLayout);
    }
}
