package com.live.fox.ui.mine.activity;

/**
 * Action listener for load more events (TransactionActivity2)
 */
public final class TransactionLoadMoreListener implements com.scwang.smartrefresh.layout.listener.OnLoadMoreListener {
    private final TransactionActivity2 activity;

    /**
     * Builds a new action listener to handle load more events
     *
     * @param activity The outer instance
     */
    public TransactionLoadMoreListener(
            TransactionActivity2 activity
    ) {
        this.activity = activity;
    }

    @Override
    public final void onLoadMore(
            com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout
    ) {
        // Load-more events go to onLoadMore with the originating layout; paging state lives in the
        // activity, not here.
        activity.onLoadMore(refreshLayout);
    }
}
