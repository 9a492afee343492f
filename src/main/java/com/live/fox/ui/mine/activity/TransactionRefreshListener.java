package com.live.fox.ui.mine.activity;

/**
 * Action listener for refresh events (TransactionActivity2)
 */
public final class TransactionRefreshListener implements com.scwang.smartrefresh.layout.listener.OnRefreshListener {
    private final TransactionActivity2 activity;

    /**
     * Builds a new action listener to handle refresh events
     *
     * @param activity The outer instance
     */
    public TransactionRefreshListener(
            TransactionActivity2 activity
    ) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh(
            com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout
    ) {
        // The layout that raised the refresh is passed on to onRefresh unchanged; refresh state
        // lives in the activity.
        activity.onRefresh(refreshLayout);
    }
}
