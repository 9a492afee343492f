package com.live.fox.ui.live;

/**
 * Routes the layout's refresh to TzFragment.reloadData, which resets the page to 0.
 */
public final class TzFragmentReloadListener implements com.scwang.smartrefresh.layout.b.d {
    private final TzFragment fragment;

    public TzFragmentReloadListener(TzFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void a(com.scwang.smartrefresh.layout.a.j_2 refreshLayout) {
        this.fragment.reloadData(refreshLayout);
    }
}
