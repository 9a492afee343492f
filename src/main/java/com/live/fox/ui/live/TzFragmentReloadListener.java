/*
 * Passes pull-down refresh to TzFragment.reloadData, which resets to page 0 and replaces the
 * listed bet records.
 */
package com.live.fox.ui.live;

public final class TzFragmentReloadListener implements com.scwang.smartrefresh.layout.listener.OnRefreshListener {
    private final TzFragment fragment;

    public TzFragmentReloadListener(TzFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        this.fragment.reloadData(refreshLayout);
    }
}
