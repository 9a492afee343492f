package com.live.fox.ui.search;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Forwards taps on SearchResultFragment's live room cells to its onLiveItemClick (opens the room).
 */
public final class LiveItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    private final SearchResultFragment host;

    public LiveItemClickListener(SearchResultFragment host) {
        this.host = host;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        host.onLiveItemClick(adapter, view, position);
    }
}
