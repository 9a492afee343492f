/*
 * Refresh callback that forwards the RefreshLayout which triggered it, unchanged, to
 * ShareRecordActivity.onRefresh, so the reload logic stays in the activity.
 */
package com.live.fox.ui.mine.activity;

public final class ShareRecordRefreshListener implements com.scwang.smartrefresh.layout.listener.OnRefreshListener {
    private final ShareRecordActivity activity;

    public ShareRecordRefreshListener(ShareRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        activity.onRefresh(refreshLayout);
    }
}
