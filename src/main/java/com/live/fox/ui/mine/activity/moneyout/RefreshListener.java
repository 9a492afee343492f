package com.live.fox.ui.mine.activity.moneyout;

import com.scwang.smartrefresh.layout.a.j_2;

/**
 * Adapts the refresh callback interface d to MoneyOutFragments.onRefresh and passes the layout
 * straight through.
 */
public final class RefreshListener implements com.scwang.smartrefresh.layout.b.d {
    private final MoneyOutFragments fragment;

    public RefreshListener(MoneyOutFragments fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void a(j_2 refreshLayout) {
        fragment.onRefresh(refreshLayout);
    }
}
