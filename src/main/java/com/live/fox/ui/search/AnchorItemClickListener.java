package com.live.fox.ui.search;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Forwards taps on SearchResultFragment's anchor rows to its onItemClick (opens the profile).
 */
public final class AnchorItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    private final SearchResultFragment host;

    public AnchorItemClickListener(SearchResultFragment host) {
        this.host = host;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        host.onItemClick(adapter, view, position);
    }
}
