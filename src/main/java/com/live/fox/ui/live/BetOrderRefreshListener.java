/*
 * Passes each SmartRefreshLayout pull-down refresh straight to BetOrderFragment.onRefresh with the
 * same layout, holding one fragment reference.
 */
package com.live.fox.ui.live;

public final class BetOrderRefreshListener implements com.scwang.smartrefresh.layout.listener.OnRefreshListener {
    private final BetOrderFragment fragment;

    public BetOrderRefreshListener(BetOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        this.fragment.onRefresh(refreshLayout);
    }
}
