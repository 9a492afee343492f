package com.live.fox.ui.mine.activity;

/**
 * Calls TransactionFragment.refreshData, which sets refresh mode and requests page 0 again.
 */
public final class TransactionRefreshListener2 implements com.scwang.smartrefresh.layout.b.d {
    private final TransactionFragment fragment;

    public TransactionRefreshListener2(TransactionFragment transactionFragment) {
        this.fragment = transactionFragment;
    }

    @Override
    public final void a(com.scwang.smartrefresh.layout.a.j_2 refreshLayout) {
        this.fragment.refreshData(refreshLayout);
    }
}
