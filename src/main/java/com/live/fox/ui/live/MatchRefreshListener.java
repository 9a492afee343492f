/*
 * Passes each pull-to-refresh of the match list straight to the dialog's onRefresh with the same
 * RefreshLayout, so the dialog decides how to reload and when to finish.
 */
package com.live.fox.ui.live;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Forwards a pull-to-refresh of the match list to LiveMatchDialog3.onRefresh.
 */
public final class MatchRefreshListener implements OnRefreshListener {
    private final LiveMatchDialog3 dialog;

    public MatchRefreshListener(LiveMatchDialog3 dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        dialog.onRefresh(refreshLayout);
    }
}
