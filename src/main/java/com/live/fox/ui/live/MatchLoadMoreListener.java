/*
 * Passes each load-more of the match list straight to the dialog's onLoadMore with the same
 * RefreshLayout, so the dialog decides how to load and when to finish.
 */
package com.live.fox.ui.live;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

/**
 * Forwards a load-more of the match list to LiveMatchDialog3.onLoadMore.
 */
public final class MatchLoadMoreListener implements OnLoadMoreListener {
    private final LiveMatchDialog3 dialog;

    public MatchLoadMoreListener(LiveMatchDialog3 dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        dialog.onLoadMore(refreshLayout);
    }
}
