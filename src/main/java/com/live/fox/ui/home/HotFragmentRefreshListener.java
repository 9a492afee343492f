package com.live.fox.ui.home;

/**
 * Forwards refresh callbacks unchanged to HotFragment.onRefresh and keeps a strong reference to
 * the fragment.
 */
public final class HotFragmentRefreshListener implements com.scwang.smartrefresh.layout.b.d {
    private final HotFragment fragment;

    public HotFragmentRefreshListener(HotFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void a(com.scwang.smartrefresh.layout.a.j_2 refreshLayout) {
        fragment.onRefresh(refreshLayout);
    }
}
