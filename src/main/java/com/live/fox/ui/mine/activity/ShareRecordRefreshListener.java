package com.live.fox.ui.mine.activity;

/**
 * Passes the layout received by callback a straight to ShareRecordActivity.onRefresh.
 */
public final class ShareRecordRefreshListener implements com.scwang.smartrefresh.layout.b.d {
    private final ShareRecordActivity activity;

    public ShareRecordRefreshListener(ShareRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(com.scwang.smartrefresh.layout.a.j_2 refreshLayout) {
        activity.onRefresh(refreshLayout);
    }
}
