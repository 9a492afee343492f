package com.live.fox.ui.home;

/**
 * Refresh forwarder for PromoteListFragment; PromoteListRefreshListener does the same for
 * PromoteListFragment2.
 */
public final class PromoteListFragmentRefreshListener implements com.scwang.smartrefresh.layout.b.d {
    private final PromoteListFragment fragment;

    public PromoteListFragmentRefreshListener(PromoteListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void a(com.scwang.smartrefresh.layout.a.j_2 refreshLayout) {
        fragment.onRefresh(refreshLayout);
    }
}
