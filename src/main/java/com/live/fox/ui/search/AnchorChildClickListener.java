/*
 * Adapts the list library's child-click callback to the fragment. Adapter, tapped view and
 * position pass through untouched, so the fragment can tell which row button was hit.
 */
package com.live.fox.ui.search;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Forwards taps on SearchResultFragment's anchor row buttons to its onItemChildClick (follow).
 */
public final class AnchorChildClickListener implements BaseQuickAdapter.OnItemChildClickListener {
    private final SearchResultFragment host;

    public AnchorChildClickListener(SearchResultFragment host) {
        this.host = host;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        host.onItemChildClick(adapter, view, position);
    }
}
