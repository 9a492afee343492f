package com.live.fox.ui.mine.activity;

/**
 * Passes the refresh layout to ShareRecordActivity.onLoadMore and keeps no state apart from the
 * activity.
 */
public final class ShareRecordLoadMoreListener implements com.scwang.smartrefresh.layout.b.b {
    private final ShareRecordActivity activity;

    public ShareRecordLoadMoreListener(ShareRecordActivity shareRecordActivity) {
        this.activity = shareRecordActivity;
    }

    @Override
    public final void b(com.scwang.smartrefresh.layout.a.j_2 refreshLayout) {
        this.activity.onLoadMore(refreshLayout);
    }
}
