/*
 * Hands each load-more request from the SmartRefresh layout to TransactionFragment.loadMoreData,
 * which sets append mode and requests the next page.
 */
package com.live.fox.ui.mine.activity;

public final class TransactionLoadMoreListener2 implements com.scwang.smartrefresh.layout.listener.OnLoadMoreListener {
    private final TransactionFragment fragment;

    public TransactionLoadMoreListener2(TransactionFragment transactionFragment) {
        this.fragment = transactionFragment;
    }

    @Override
    public final void onLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        this.fragment.loadMoreData(refreshLayout);
    }
}
