/*
 * Forwards the refresh layout's pull-down callback to the held MoneyOutFragments' onRefresh,
 * passing the same RefreshLayout through unchanged.
 */
package com.live.fox.ui.mine.activity.moneyout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public final class RefreshListener implements com.scwang.smartrefresh.layout.listener.OnRefreshListener {
    private final MoneyOutFragments fragment;

    public RefreshListener(MoneyOutFragments fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh(RefreshLayout refreshLayout) {
        fragment.onRefresh(refreshLayout);
    }
}
