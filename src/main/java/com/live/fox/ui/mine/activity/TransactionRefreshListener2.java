/*
 * Hands each pull-to-refresh from the SmartRefresh layout to TransactionFragment.refreshData,
 * which resets to page 0 and replaces the list.
 */
package com.live.fox.ui.mine.activity;

public final class TransactionRefreshListener2 implements com.scwang.smartrefresh.layout.listener.OnRefreshListener {
    private final TransactionFragment fragment;

    public TransactionRefreshListener2(TransactionFragment transactionFragment) {
        this.fragment = transactionFragment;
    }

    @Override
    public final void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        this.fragment.refreshData(refreshLayout);
    }
}
