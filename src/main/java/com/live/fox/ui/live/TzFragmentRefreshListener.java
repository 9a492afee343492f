package com.live.fox.ui.live;

/**
 * Routes refresh to TzFragment.refreshData, which keeps the current page.
 */
public final class TzFragmentRefreshListener implements com.scwang.smartrefresh.layout.b.d {
    private final TzFragment fragment;

    public TzFragmentRefreshListener(TzFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void a(com.scwang.smartrefresh.layout.a.j_2 refreshLayout) {
        this.fragment.refreshData(refreshLayout);
    }
}
